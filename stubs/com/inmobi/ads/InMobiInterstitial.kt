/*
 * Stand-in for the InMobi SDK: a full-screen ad of a placement, rewarded where the placement is.
 */
package com.inmobi.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

class InMobiInterstitial(
    val context: Context,
    val placementId: Long,
    private val listener: InterstitialAdEventListener,
) {

    private val handler = Handler(Looper.getMainLooper())
    private var ready = false

    fun load() {
        handler.post {
            ready = true
            listener.onAdLoadSucceeded(this)
        }
    }

    fun isReady(): Boolean = ready

    fun show() {
        if (!ready) return
        ready = false
        handler.post {
            listener.onAdDisplayed(this)
            listener.onAdImpression(this)
            // The reward set up for the placement: one unit of "reward".
            listener.onRewardsUnlocked(this, mapOf<Any, Any>("reward" to 1))
            listener.onAdDismissed(this)
        }
    }
}

interface InterstitialAdEventListener {

    fun onAdLoadSucceeded(ad: InMobiInterstitial)

    fun onAdLoadFailed(ad: InMobiInterstitial, status: InMobiAdRequestStatus)

    fun onAdDisplayed(ad: InMobiInterstitial)

    fun onAdImpression(ad: InMobiInterstitial)

    fun onRewardsUnlocked(ad: InMobiInterstitial, rewards: Map<Any, Any>)

    fun onAdDismissed(ad: InMobiInterstitial)
}
