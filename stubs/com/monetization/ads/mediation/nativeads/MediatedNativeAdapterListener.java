/*
 * Stand-in for the mediation host SDK's API: the callbacks of a native ad.
 */
package com.monetization.ads.mediation.nativeads;

import com.monetization.ads.mediation.base.MediatedAdRequestError;

public interface MediatedNativeAdapterListener {

    void onAdLoaded(MediatedNativeAd nativeAd);

    void onAdFailedToLoad(MediatedAdRequestError error);

    void onAdClicked();

    void onAdLeftApplication();

    void onAdImpression();
}
