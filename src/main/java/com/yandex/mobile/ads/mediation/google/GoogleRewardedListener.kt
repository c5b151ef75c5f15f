/*
 * Forwards a rewarded ad's full screen events to the mediation listener, and turns an earned
 * reward into a mediation reward with the same amount and type.
 */
package com.yandex.mobile.ads.mediation.google

import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.monetization.ads.mediation.rewarded.MediatedReward
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener

class GoogleRewardedListener internal constructor(
    private val listener: MediatedRewardedAdapterListener,
) : FullScreenContentCallback(), OnUserEarnedRewardListener {

    override fun onAdShowedFullScreenContent() = listener.onRewardedAdShown()

    override fun onAdImpression() = listener.onAdImpression()

    override fun onAdClicked() = listener.onRewardedAdClicked()

    override fun onAdDismissedFullScreenContent() = listener.onRewardedAdDismissed()

    /**
     * For example, a reward of 10 coins reaches the listener as amount 10 and type coins.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) =
        listener.onRewarded(MediatedReward(rewardItem.amount, rewardItem.type))
}
