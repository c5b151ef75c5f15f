/*
 * Holds an initialized AppLovin SDK and hands out ad factories bound to it.
 */
package com.yandex.mobile.ads.mediation.applovin

import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk
import com.monetization.ads.mediation.banner.MediatedBannerSize

class AppLovinLoadedSdk(private val sdk: AppLovinSdk) {

    fun bannerFactory() = AppLovinBannerAd.Factory(sdk)

    fun maxBannerFactory() = AppLovinMaxBannerAd.Factory(sdk)

    fun incentivizedInterstitialFactory() = AppLovinRewardedAd.Factory(sdk)

    fun maxRewardedAdFactory() = AppLovinMaxLoadedAd.Factory(sdk)

    /**
     * A 320x50 banner size asks for a token with AppLovinAdSize(320, 50); without a banner size,
     * null is passed.
     */
    fun bidToken(bannerSize: MediatedBannerSize?): String =
        sdk.getBidToken(bannerSize?.let { AppLovinAdSize(it.width, it.height) })
}
