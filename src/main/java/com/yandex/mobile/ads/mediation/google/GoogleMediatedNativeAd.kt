/*
 * Pairs a loaded Google native ad with the assets made from it. The assets are returned as given
 * and the ad stays public.
 */
package com.yandex.mobile.ads.mediation.google

import com.google.android.gms.ads.nativead.NativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets

class GoogleMediatedNativeAd internal constructor(
    val nativeAd: NativeAd,
    private val assets: MediatedNativeAdAssets,
) : MediatedNativeAd {

    override fun getMediatedNativeAdAssets() = assets
}
