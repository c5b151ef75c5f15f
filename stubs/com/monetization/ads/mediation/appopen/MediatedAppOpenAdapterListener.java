/*
 * Stand-in for the mediation host SDK's API: the callbacks of an app-open ad.
 */
package com.monetization.ads.mediation.appopen;

import com.monetization.ads.mediation.base.MediatedAdRequestError;

public interface MediatedAppOpenAdapterListener {

    void onAppOpenAdLoaded();

    void onAppOpenAdFailedToLoad(MediatedAdRequestError error);

    void onAppOpenAdShown();

    void onAppOpenAdDismissed();

    void onAppOpenAdClicked();

    void onAdImpression();
}
