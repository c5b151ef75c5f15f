/*
 * Relays rewarded ad events to the mediation listener. Load failures go through the error
 * converter. A display counts as shown plus an impression, and a click as a click followed by
 * leaving the application.
 */
package com.yandex.mobile.ads.mediation.mytarget

import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.my.target.ads.RewardedAd
import com.my.target.common.models.AdLoadingError

class MyTargetRewardedListener(
    private val listener: MediatedRewardedAdapterListener,
    private val errorConverter: MyTargetErrorConverter,
) : RewardedAd.RewardedAdListener {

    override fun onLoad(ad: RewardedAd) {
        listener.onRewardedAdLoaded()
    }

    override fun onNoAd(error: AdLoadingError, ad: RewardedAd) {
        listener.onRewardedAdFailedToLoad(errorConverter.convert(error))
    }

    override fun onClick(ad: RewardedAd) {
        listener.onRewardedAdClicked()
        listener.onRewardedAdLeftApplication()
    }

    override fun onDisplay(ad: RewardedAd) {
        listener.onRewardedAdShown()
        listener.onAdImpression()
    }

    // The SDK names no amount or type: null lets the host grant the reward it has configured.
    override fun onReward(ad: RewardedAd) {
        listener.onRewarded(null)
    }

    /**
     * A dismiss is forwarded as is, with no reward logic attached.
     */
    override fun onDismiss(ad: RewardedAd) {
        listener.onRewardedAdDismissed()
    }
}

class MyTargetListenerFactory
