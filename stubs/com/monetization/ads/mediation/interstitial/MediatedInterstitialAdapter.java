/*
 * Stand-in for the mediation host SDK's API: the interstitial adapter base that the host loads by
 * class name. Only the members the adapters and the example host call.
 */
package com.monetization.ads.mediation.interstitial;

import android.app.Activity;
import android.content.Context;

import com.monetization.ads.mediation.base.MediatedAdRequestError;
import com.monetization.ads.mediation.base.MediatedAdapterInfo;
import com.monetization.ads.mediation.base.model.MediatedAdObject;

import java.util.Map;

public abstract class MediatedInterstitialAdapter {

    public abstract void loadInterstitial(
            Context context,
            MediatedInterstitialAdapterListener listener,
            Map<String, Object> localExtras,
            Map<String, String> serverExtras);

    public abstract boolean isLoaded();

    public abstract void showInterstitial(Activity activity);

    public abstract void onInvalidate();

    public abstract MediatedAdObject getAdObject();

    public abstract MediatedAdapterInfo getAdapterInfo();

    public boolean getShouldTrackImpressionAutomatically() {
        return true;
    }

    public interface MediatedInterstitialAdapterListener {

        void onInterstitialLoaded();

        void onInterstitialFailedToLoad(MediatedAdRequestError error);

        void onInterstitialShown();

        void onInterstitialDismissed();

        void onInterstitialClicked();

        void onInterstitialLeftApplication();

        void onAdImpression();
    }
}
