/*
 * Forwards MAX rewarded ad callbacks to the mediated rewarded listener, converting errors and
 * rewards on the way.
 */
package com.yandex.mobile.ads.mediation.applovin

import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.ads.MaxRewardedAd
import com.monetization.ads.mediation.rewarded.MediatedReward
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener

class AppLovinMaxRewardedListener(
    private val mediatedRewardedAdapterListener: MediatedRewardedAdapterListener,
    private val errorConverter: AppLovinErrorConverter,
) : MaxRewardedAd.Listener {

    override fun onAdLoaded() = mediatedRewardedAdapterListener.onRewardedAdLoaded()

    /**
     * Failures carry the MaxError message, or "Unknown reason" when it is null, with code 1.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) =
        mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(errorConverter.createLoadError(error.message))

    /**
     * Display reports shown before impression.
     */
    override fun onAdDisplayed() {
        mediatedRewardedAdapterListener.onRewardedAdShown()
        mediatedRewardedAdapterListener.onAdImpression()
    }

    /**
     * The reward's amount and label pass unchanged into the mediated reward.
     */
    override fun onUserRewarded(reward: MaxReward) =
        mediatedRewardedAdapterListener.onRewarded(MediatedReward(reward.amount, reward.label))

    /**
     * Hiding the ad reports dismissal.
     */
    override fun onAdHidden() = mediatedRewardedAdapterListener.onRewardedAdDismissed()
}
