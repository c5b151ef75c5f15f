/*
 * Wraps a MAX rewarded ad that its Factory creates from an SDK and a context: load sets the
 * listener before loading the ad unit, isLoaded reports the ad's ready flag, and show and destroy
 * pass straight through.
 */
package com.yandex.mobile.ads.mediation.applovin

import android.app.Activity
import android.content.Context
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk

class AppLovinMaxLoadedAd(private val maxRewardedAd: MaxRewardedAd) {

    fun maxRewardedAd() = maxRewardedAd

    fun load(adUnitId: String, listener: MaxRewardedAd.Listener) {
        maxRewardedAd.listener = listener
        maxRewardedAd.loadAd(adUnitId)
    }

    fun isLoaded() = maxRewardedAd.isReady

    fun show(activity: Activity) = maxRewardedAd.showAd(activity)

    fun destroy() = maxRewardedAd.destroy()

    class Factory(private val sdk: AppLovinSdk) {

        fun create(context: Context) = AppLovinMaxLoadedAd(MaxRewardedAd(sdk, context))
    }
}
