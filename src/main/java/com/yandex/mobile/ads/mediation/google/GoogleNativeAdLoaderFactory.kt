/*
 * Starts one native load per call. The same listener receives both the ad and the load events, and
 * the request comes from the builder given at construction.
 */
package com.yandex.mobile.ads.mediation.google

import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest

class GoogleNativeAdLoaderFactory internal constructor(private val requestCreator: () -> AdRequest) {

    fun loadAd(context: Context, adUnitId: String, listener: GoogleAdListener) {
        AdLoader.Builder(context, adUnitId)
            .forNativeAd(listener)
            .withAdListener(listener)
            .build()
            .loadAd(requestCreator())
    }
}
