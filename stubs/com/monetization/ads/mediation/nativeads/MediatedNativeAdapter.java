/*
 * Stand-in for the mediation host SDK's API: the native adapter base that the host loads by class
 * name. Only the members the adapters and the example host call.
 */
package com.monetization.ads.mediation.nativeads;

import android.content.Context;

import com.monetization.ads.mediation.base.MediatedAdapterInfo;
import com.monetization.ads.mediation.base.model.MediatedAdObject;

import java.util.Map;

public abstract class MediatedNativeAdapter {

    public abstract void loadAd(
            Context context,
            MediatedNativeAdapterListener listener,
            Map<String, Object> localExtras,
            Map<String, String> serverExtras);

    public abstract MediatedAdObject getAdObject();

    public MediatedAdapterInfo getAdapterInfo() {
        return new MediatedAdapterInfo.Builder().build();
    }

    public void onInvalidate() {
    }
}
