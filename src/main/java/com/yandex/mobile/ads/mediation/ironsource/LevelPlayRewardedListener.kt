/*
 * Translates the SDK's manual rewarded video callbacks into mediation rewarded adapter events.
 * Load outcomes go to the optional prefetch wrapper first, so the prefetch is settled before the
 * main listener hears of it. Open, reward and close go only to the main listener.
 */
package com.yandex.mobile.ads.mediation.ironsource

import com.ironsource.mediationsdk.IronSourceError
import com.ironsource.mediationsdk.LevelPlayRewardedVideoManualListener
import com.ironsource.mediationsdk.Placement
import com.monetization.ads.mediation.rewarded.MediatedReward
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener

class LevelPlayRewardedListener(
    internal val listener: MediatedRewardedAdapterListener,
    private val errorFactory: IronSourceErrorFactory,
    private val prefetchListener: LevelPlayPrefetchListenerWrapper?,
) : LevelPlayRewardedVideoManualListener {

    override fun onAdReady() {
        prefetchListener?.onPrefetched()
        listener.onRewardedAdLoaded()
    }

    override fun onAdLoadFailed(error: IronSourceError) {
        val mediatedError = errorFactory.createError(error)
        // The same converted code and description reach both listeners, so prefetch and load
        // report one error.
        prefetchListener?.onPrefetchFailed(mediatedError.code, error = mediatedError.description)
        listener.onRewardedAdFailedToLoad(mediatedError)
    }

    // The adapter turns automatic impression tracking off, so the impression is reported here.
    override fun onAdOpened() {
        listener.onRewardedAdShown()
        listener.onAdImpression()
    }

    override fun onAdRewarded(placement: Placement) {
        // The placement's reward amount and name become the mediated reward unchanged.
        listener.onRewarded(MediatedReward(placement.rewardAmount, placement.rewardName))
    }

    override fun onAdClosed() {
        listener.onRewardedAdDismissed()
    }
}
