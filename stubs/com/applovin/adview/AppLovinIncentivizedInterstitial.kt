/*
 * Stand-in for the AppLovin SDK: a rewarded ad for a zone (and an ad markup). It is ready once
 * loaded; showing it reports displayed, the reward and hidden on the main looper.
 */
package com.applovin.adview

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.applovin.sdk.AppLovinSdk

class AppLovinIncentivizedInterstitial(val sdk: AppLovinSdk) {

    var zoneId: String? = null
        private set
    var adMarkup: String? = null
        private set
    var isAdReadyToDisplay = false
        private set
    private var listener: Listener? = null
    private val handler = Handler(Looper.getMainLooper())

    fun preload(zoneId: String, adMarkup: String?, listener: Listener) {
        this.zoneId = zoneId
        this.adMarkup = adMarkup
        this.listener = listener
        handler.post {
            isAdReadyToDisplay = true
            this.listener?.onAdLoaded()
        }
    }

    fun show(activity: Activity) {
        if (!isAdReadyToDisplay) return
        isAdReadyToDisplay = false
        handler.post {
            listener?.onAdDisplayed()
            listener?.onUserRewarded(1, "coins")
            listener?.onAdHidden()
        }
    }

    fun destroy() {
        listener = null
        isAdReadyToDisplay = false
    }

    override fun toString() = "AppLovinIncentivizedInterstitial(zoneId=$zoneId)"

    interface Listener {
        fun onAdLoaded()
        fun onAdLoadFailed(errorCode: Int)
        fun onAdDisplayed()
        fun onUserRewarded(amount: Int, currency: String)
        fun onAdHidden()
    }
}
