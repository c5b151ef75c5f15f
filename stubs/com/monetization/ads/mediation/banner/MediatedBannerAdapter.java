/*
 * Stand-in for the mediation host SDK's API: the banner adapter base that the host loads by class
 * name. Only the members the adapters and the example host call.
 */
package com.monetization.ads.mediation.banner;

import android.content.Context;
import android.view.View;

import com.monetization.ads.mediation.base.MediatedAdRequestError;
import com.monetization.ads.mediation.base.MediatedAdapterInfo;
import com.monetization.ads.mediation.base.model.MediatedAdObject;

import java.util.Map;

public abstract class MediatedBannerAdapter {

    public abstract void loadBanner(
            Context context,
            MediatedBannerAdapterListener listener,
            Map<String, Object> localExtras,
            Map<String, String> serverExtras);

    public abstract void onInvalidate();

    public abstract MediatedAdObject getAdObject();

    public abstract MediatedAdapterInfo getAdapterInfo();

    public boolean getShouldTrackImpressionAutomatically() {
        return true;
    }

    public interface MediatedBannerAdapterListener {

        void onAdLoaded(View view);

        void onAdFailedToLoad(MediatedAdRequestError error);

        void onAdClicked();

        void onAdLeftApplication();

        void onAdImpression();
    }
}
