/*
 * Stand-in for the Google Mobile Ads SDK: the native ad loader. A load hands a native ad for the
 * ad unit to the native ad listener on the main looper.
 */
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader private constructor(
    private val context: Context,
    private val adUnitId: String,
    private val nativeAdListener: NativeAd.OnNativeAdLoadedListener?,
) {

    fun loadAd(adRequest: AdRequest) {
        Handler(Looper.getMainLooper()).post { nativeAdListener?.onNativeAdLoaded(NativeAd.create(context, adUnitId)) }
    }

    class Builder(private val context: Context, private val adUnitId: String) {
        private var nativeAdListener: NativeAd.OnNativeAdLoadedListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { nativeAdListener = listener }

        fun withAdListener(listener: AdListener) = this

        fun build() = AdLoader(context, adUnitId, nativeAdListener)
    }
}
