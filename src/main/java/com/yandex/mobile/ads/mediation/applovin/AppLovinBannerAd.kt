/*
 * Wraps an AppLovin banner view that its Factory builds against one SDK instance; load installs
 * the listener before requesting the zone's next ad, with optional ad markup, so the listener
 * receives every callback of that load.
 */
package com.yandex.mobile.ads.mediation.applovin

import android.content.Context
import com.applovin.adview.AppLovinAdView
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk

class AppLovinBannerAd(private val adView: AppLovinAdView) {

    fun adView() = adView

    fun load(zoneId: String, adMarkup: String?, listener: AppLovinAdView.Listener) {
        adView.listener = listener
        adView.loadNextAd(zoneId, adMarkup)
    }

    fun destroy() = adView.destroy()

    class Factory(private val sdk: AppLovinSdk) {

        fun create(context: Context, adSize: AppLovinAdSize) = AppLovinBannerAd(AppLovinAdView(context, sdk, adSize))
    }
}
