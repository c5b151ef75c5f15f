/*
 * Stand-in for the mediation host SDK's API: the callbacks of a rewarded ad.
 */
package com.monetization.ads.mediation.rewarded;

import com.monetization.ads.mediation.base.MediatedAdRequestError;

public interface MediatedRewardedAdapterListener {

    void onRewardedAdLoaded();

    void onRewardedAdFailedToLoad(MediatedAdRequestError error);

    void onRewardedAdShown();

    void onRewardedAdDismissed();

    void onRewardedAdClicked();

    void onRewardedAdLeftApplication();

    void onRewarded(MediatedReward reward);

    void onAdImpression();
}
