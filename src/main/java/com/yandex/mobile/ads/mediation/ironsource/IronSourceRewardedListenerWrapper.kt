/*
 * Forwards demand-only rewarded events for one instance id to the mediation rewarded listener and
 * drops events for other instances. Load failures become mediated errors, and a reward is built
 * from the SDK's placement info.
 */
package com.yandex.mobile.ads.mediation.ironsource

import com.ironsource.mediationsdk.ISDemandOnlyRewardedVideoListener
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceError
import com.monetization.ads.mediation.rewarded.MediatedReward
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener

class IronSourceRewardedListenerWrapper(
    private val instanceId: String,
    private val listener: MediatedRewardedAdapterListener,
    private val errorFactory: IronSourceErrorFactory = IronSourceErrorFactory(),
) : ISDemandOnlyRewardedVideoListener {

    override fun onRewardedVideoAdLoadSuccess(instanceId: String) {
        // Each event is checked against this instance id, so one listener never reports another
        // instance's ad.
        if (instanceId == this.instanceId) listener.onRewardedAdLoaded()
    }

    override fun onRewardedVideoAdLoadFailed(instanceId: String, error: IronSourceError) {
        if (instanceId == this.instanceId) listener.onRewardedAdFailedToLoad(errorFactory.createError(error))
    }

    override fun onRewardedVideoAdOpened(instanceId: String) {
        if (instanceId == this.instanceId) listener.onRewardedAdShown()
    }

    override fun onRewardedVideoAdRewarded(instanceId: String) {
        if (instanceId == this.instanceId) {
            // The reward comes from placement info looked up when the reward event arrives; with
            // no info, null is passed as the reward.
            val placement = IronSource.getRewardedVideoPlacementInfo(instanceId)
            listener.onRewarded(placement?.let { MediatedReward(it.rewardAmount, it.rewardName) })
        }
    }

    override fun onRewardedVideoAdClosed(instanceId: String) {
        if (instanceId == this.instanceId) listener.onRewardedAdDismissed()
    }
}
