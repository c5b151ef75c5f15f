/*
 * Wraps an AppLovin incentivized interstitial that its Factory builds for one SDK.
 */
package com.yandex.mobile.ads.mediation.applovin

import android.app.Activity
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.sdk.AppLovinSdk

class AppLovinRewardedAd(private val incentivizedInterstitial: AppLovinIncentivizedInterstitial) {

    fun incentivizedInterstitial() = incentivizedInterstitial

    /**
     * Loading means preloading the zone, with optional ad markup, and reporting to the listener.
     */
    fun load(zoneId: String, adMarkup: String?, listener: AppLovinIncentivizedInterstitial.Listener) =
        incentivizedInterstitial.preload(zoneId, adMarkup, listener)

    /**
     * Reads whether the preloaded ad is ready to display.
     */
    fun isLoaded() = incentivizedInterstitial.isAdReadyToDisplay

    fun show(activity: Activity) = incentivizedInterstitial.show(activity)

    fun destroy() = incentivizedInterstitial.destroy()

    class Factory(private val sdk: AppLovinSdk) {

        fun create() = AppLovinRewardedAd(AppLovinIncentivizedInterstitial(sdk))
    }
}
