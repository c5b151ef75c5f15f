/*
 * Implements every rewarded adapter callback as a no-op, so any event sent to it is dropped. It
 * can stand wherever a listener is required but no reaction to ad events is wanted.
 */
package com.yandex.mobile.ads.mediation.ironsource

import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.rewarded.MediatedReward
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener

class NoOpRewardedAdapterListener : MediatedRewardedAdapterListener {

    override fun onRewardedAdLoaded() = Unit

    override fun onRewardedAdFailedToLoad(error: MediatedAdRequestError) = Unit

    override fun onRewardedAdShown() = Unit

    override fun onRewardedAdDismissed() = Unit

    override fun onRewardedAdClicked() = Unit

    override fun onRewardedAdLeftApplication() = Unit

    override fun onRewarded(reward: MediatedReward?) = Unit

    override fun onAdImpression() = Unit
}
