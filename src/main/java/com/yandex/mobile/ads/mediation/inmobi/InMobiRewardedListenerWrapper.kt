/*
 * Adapts the SDK's interstitial events, and the adapter's own errors, to the rewarded mediation
 * listener, converting errors and parsing rewards.
 */
package com.yandex.mobile.ads.mediation.inmobi

import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener

class InMobiRewardedListenerWrapper(
    private val listener: MediatedRewardedAdapterListener,
    private val errorConverter: InMobiAdapterErrorConverter,
    private val rewardedInfoParser: InMobiRewardedInfoParser,
) : InMobiFullscreenAdListener {

    /**
     * Errors raised before the SDK answers, such as bad parameters or failed initialization, are
     * reported as load failures.
     */
    override fun onError(error: Throwable) = listener.onRewardedAdFailedToLoad(errorConverter.convert(error))

    override fun onAdLoadSucceeded(ad: InMobiInterstitial) = listener.onRewardedAdLoaded()

    override fun onAdLoadFailed(ad: InMobiInterstitial, status: InMobiAdRequestStatus) =
        listener.onRewardedAdFailedToLoad(errorConverter.convert(status))

    override fun onAdDisplayed(ad: InMobiInterstitial) = listener.onRewardedAdShown()

    override fun onAdImpression(ad: InMobiInterstitial) = listener.onAdImpression()

    /**
     * The reward passed on is null when the map is empty or its first amount isn't an integer.
     */
    override fun onRewardsUnlocked(ad: InMobiInterstitial, rewards: Map<Any, Any>) =
        listener.onRewarded(rewardedInfoParser.parse(rewards))

    override fun onAdDismissed(ad: InMobiInterstitial) = listener.onRewardedAdDismissed()
}
