/*
 * Relays rewarded video events to the mediation listener, converting load failures into errors
 * through the factory.
 */
package com.yandex.mobile.ads.mediation.mintegral

import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener
import com.monetization.ads.mediation.rewarded.MediatedReward
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener

class MintegralRewardedListenerWrapper(
    private val listener: MediatedRewardedAdapterListener,
    private val errorFactory: MintegralErrorFactory,
) : RewardVideoListener {

    override fun onVideoLoadSuccess() = listener.onRewardedAdLoaded()

    override fun onVideoLoadFail(errorMsg: String?) =
        listener.onRewardedAdFailedToLoad(errorFactory.createLoadError(errorMsg))

    /**
     * A show is reported both as the ad being shown and as an impression.
     */
    override fun onAdShow() {
        listener.onRewardedAdShown()
        listener.onAdImpression()
    }

    /**
     * A click is reported as a click followed by leaving the application.
     */
    override fun onVideoAdClicked() {
        listener.onRewardedAdClicked()
        listener.onRewardedAdLeftApplication()
    }

    override fun onAdClose(rewardInfo: RewardInfo) {
        // A reward is granted only for a complete view, and it always comes before the dismiss
        // event.
        if (rewardInfo.isCompleteView) {
            // A non-numeric amount becomes 0. For example, "10" gives 10 and "abc" gives 0.
            listener.onRewarded(MediatedReward(rewardInfo.rewardAmount.toIntOrNull() ?: 0, rewardInfo.rewardName))
        }
        listener.onRewardedAdDismissed()
    }
}
