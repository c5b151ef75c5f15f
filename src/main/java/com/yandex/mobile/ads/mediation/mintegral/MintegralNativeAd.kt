/*
 * Pairs a loaded campaign with its prebuilt assets. The campaign stays public so callers can reach
 * the SDK object behind the ad.
 */
package com.yandex.mobile.ads.mediation.mintegral

import com.mbridge.msdk.out.Campaign
import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets

class MintegralNativeAd(val campaign: Campaign, private val assets: MediatedNativeAdAssets) : MediatedNativeAd {

    override fun getMediatedNativeAdAssets() = assets
}
