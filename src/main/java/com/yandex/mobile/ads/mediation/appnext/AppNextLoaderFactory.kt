/*
 * Builds AppNext loaders that request one native ad per load call and report each loaded ad twice:
 * first to a fixed callback, then to the event listener.
 */
package com.yandex.mobile.ads.mediation.appnext

import android.content.Context
import com.appnext.core.AppnextError
import com.appnext.nativeads.NativeAd
import com.appnext.nativeads.NativeAdListener
import com.appnext.nativeads.NativeAdRequest

class AppNextLoaderFactory {

    fun createLoader(context: Context, onNativeAdLoaded: (NativeAd) -> Unit) =
        AppNextLoader(context, onNativeAdLoaded)
}

class AppNextLoader(
    private val context: Context,
    private val onNativeAdLoaded: (NativeAd) -> Unit,
) {

    /**
     * Each call creates a new NativeAd. Its listener calls onNativeAdLoaded before the event
     * listener, so the callback has already run when the assets are built and the mediated
     * listener is told.
     */
    fun load(adUnitId: String, loadParams: AppNextLoadParams, listener: AppNextAdEventListener) {
        val nativeAd = NativeAd(context, adUnitId)
        nativeAd.setAdListener(object : NativeAdListener() {
            override fun onAdLoaded(nativeAd: NativeAd) {
                onNativeAdLoaded(nativeAd)
                listener.onAdLoaded(nativeAd)
            }

            // Errors skip the callback and go straight to the event listener.
            override fun onError(nativeAd: NativeAd, error: AppnextError) = listener.onError(nativeAd, error)
        })
        nativeAd.loadAd(NativeAdRequest().setCreativeType(loadParams.creativeType))
    }
}
