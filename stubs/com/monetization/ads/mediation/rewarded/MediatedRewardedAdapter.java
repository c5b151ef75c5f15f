/*
 * Stand-in for the mediation host SDK's API: the rewarded adapter base that the host loads by class
 * name. Only the members the adapters and the example host call.
 */
package com.monetization.ads.mediation.rewarded;

import android.app.Activity;
import android.content.Context;

import com.monetization.ads.mediation.base.MediatedAdapterInfo;
import com.monetization.ads.mediation.base.model.MediatedAdObject;

import java.util.Map;

public abstract class MediatedRewardedAdapter {

    public abstract void loadRewardedAd(
            Context context,
            MediatedRewardedAdapterListener listener,
            Map<String, Object> localExtras,
            Map<String, String> serverExtras);

    public abstract boolean isLoaded();

    public abstract void showRewardedAd(Activity activity);

    public abstract void onInvalidate();

    public abstract MediatedAdObject getAdObject();

    public abstract MediatedAdapterInfo getAdapterInfo();

    public boolean getShouldTrackImpressionAutomatically() {
        return true;
    }
}
