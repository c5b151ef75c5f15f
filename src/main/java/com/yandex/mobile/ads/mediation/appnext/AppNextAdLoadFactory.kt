/*
 * Wraps a loaded AppNext native ad and its prepared assets into a mediated native ad; the wrapper
 * keeps the AppNext ad public and returns the same assets on every call.
 */
package com.yandex.mobile.ads.mediation.appnext

import com.appnext.nativeads.NativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets

class AppNextAdLoadFactory {

    fun create(nativeAd: NativeAd, assets: MediatedNativeAdAssets): MediatedNativeAd =
        AppNextMediatedNativeAd(nativeAd, assets)
}

class AppNextMediatedNativeAd(
    val nativeAd: NativeAd,
    private val assets: MediatedNativeAdAssets,
) : MediatedNativeAd {

    override fun getMediatedNativeAdAssets() = assets
}
