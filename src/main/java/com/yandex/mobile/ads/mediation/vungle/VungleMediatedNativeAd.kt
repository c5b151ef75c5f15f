/*
 * Exposes a loaded Vungle native ad to the host. On each call it copies the ad's title, body,
 * call-to-action and sponsored texts into a fresh asset set.
 */
package com.yandex.mobile.ads.mediation.vungle

import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets
import com.vungle.ads.NativeAd

class VungleMediatedNativeAd(private val nativeAd: NativeAd) : MediatedNativeAd {

    override fun getMediatedNativeAdAssets(): MediatedNativeAdAssets = MediatedNativeAdAssets.Builder()
        .setTitle(nativeAd.getAdTitle())
        .setBody(nativeAd.getAdBodyText())
        .setCallToAction(nativeAd.getAdCallToActionText())
        .setSponsored(nativeAd.getAdSponsoredText())
        .build()
}
