/*
 * Wraps a MAX banner view that its Factory builds for one SDK; load sets the listener before
 * loading the ad unit so the callbacks of that load reach it.
 */
package com.yandex.mobile.ads.mediation.applovin

import android.content.Context
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk

class AppLovinMaxBannerAd(private val adView: MaxAdView) {

    fun adView() = adView

    fun load(adUnitId: String, listener: MaxAdView.Listener) {
        adView.listener = listener
        adView.loadAd(adUnitId)
    }

    fun destroy() = adView.destroy()

    class Factory(private val sdk: AppLovinSdk) {

        fun create(context: Context, adSize: AppLovinAdSize) = AppLovinMaxBannerAd(MaxAdView(context, sdk, adSize))
    }
}
