/*
 * Stand-in for the AppLovin MAX SDK: a rewarded ad for an ad unit. It is ready once loaded;
 * showing it reports displayed, the reward and hidden on the main looper.
 */
package com.applovin.mediation.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.sdk.AppLovinSdk

class MaxRewardedAd(val sdk: AppLovinSdk, val context: Context) {

    var adUnitId: String? = null
        private set
    var isReady = false
        private set
    var listener: Listener? = null
    private val handler = Handler(Looper.getMainLooper())

    fun loadAd(adUnitId: String) {
        this.adUnitId = adUnitId
        handler.post {
            isReady = true
            listener?.onAdLoaded()
        }
    }

    fun showAd(activity: Activity) {
        if (!isReady) return
        isReady = false
        handler.post {
            listener?.onAdDisplayed()
            listener?.onUserRewarded(MaxReward(1, "coins"))
            listener?.onAdHidden()
        }
    }

    fun destroy() {
        listener = null
        isReady = false
    }

    override fun toString() = "MaxRewardedAd(adUnitId=$adUnitId)"

    interface Listener {
        fun onAdLoaded()
        fun onAdLoadFailed(adUnitId: String, error: MaxError)
        fun onAdDisplayed()
        fun onUserRewarded(reward: MaxReward)
        fun onAdHidden()
    }
}
