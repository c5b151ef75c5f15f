/*
 * Stand-in for the mediation host SDK's API: the app-open adapter base that the host loads by class
 * name. Only the members the adapters and the example host call.
 */
package com.monetization.ads.mediation.appopen;

import android.app.Activity;
import android.content.Context;

import com.monetization.ads.mediation.base.MediatedAdapterInfo;
import com.monetization.ads.mediation.base.model.MediatedAdObject;

import java.util.Map;

public abstract class MediatedAppOpenAdapter {

    public abstract void loadAppOpenAd(
            Context context,
            MediatedAppOpenAdapterListener listener,
            Map<String, Object> localExtras,
            Map<String, String> serverExtras);

    public abstract boolean isLoaded();

    public abstract void showAppOpenAd(Activity activity);

    public abstract void onInvalidate();

    public abstract MediatedAdObject getAdObject();

    public abstract MediatedAdapterInfo getAdapterInfo();

    public boolean getShouldTrackImpressionAutomatically() {
        return true;
    }
}
