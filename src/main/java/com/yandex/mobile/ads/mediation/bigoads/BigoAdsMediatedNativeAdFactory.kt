/*
 * Wraps a loaded Bigo native ad and its prepared assets in the mediation native ad type. The
 * wrapper returns the assets as given and keeps the raw Bigo ad public.
 */
package com.yandex.mobile.ads.mediation.bigoads

import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets
import sg.bigo.ads.api.NativeAd

class BigoAdsMediatedNativeAdFactory {

    fun create(nativeAd: NativeAd, assets: MediatedNativeAdAssets): MediatedNativeAd =
        BigoAdsMediatedNativeAd(nativeAd, assets)
}

class BigoAdsMediatedNativeAd(
    val nativeAd: NativeAd,
    private val assets: MediatedNativeAdAssets,
) : MediatedNativeAd {

    override fun getMediatedNativeAdAssets() = assets
}
