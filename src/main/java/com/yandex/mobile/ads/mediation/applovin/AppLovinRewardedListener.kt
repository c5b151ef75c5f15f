/*
 * Forwards AppLovin incentivized interstitial callbacks to the mediated rewarded listener.
 */
package com.yandex.mobile.ads.mediation.applovin

import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.monetization.ads.mediation.rewarded.MediatedReward
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener

class AppLovinRewardedListener(
    private val mediatedRewardedAdapterListener: MediatedRewardedAdapterListener,
    private val errorConverter: AppLovinErrorConverter,
) : AppLovinIncentivizedInterstitial.Listener {

    override fun onAdLoaded() = mediatedRewardedAdapterListener.onRewardedAdLoaded()

    /**
     * The integer code is put into the message: code 7 yields "AppLovin error code: 7" with error
     * code 1.
     */
    override fun onAdLoadFailed(errorCode: Int) = mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(
        errorConverter.createLoadError("AppLovin error code: $errorCode")
    )

    /**
     * Display reports shown, then impression.
     */
    override fun onAdDisplayed() {
        mediatedRewardedAdapterListener.onRewardedAdShown()
        mediatedRewardedAdapterListener.onAdImpression()
    }

    /**
     * Amount and currency pass into the mediated reward unchanged.
     */
    override fun onUserRewarded(amount: Int, currency: String) =
        mediatedRewardedAdapterListener.onRewarded(MediatedReward(amount, currency))

    override fun onAdHidden() = mediatedRewardedAdapterListener.onRewardedAdDismissed()
}
