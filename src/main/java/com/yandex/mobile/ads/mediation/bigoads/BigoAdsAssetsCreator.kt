/*
 * Maps a Bigo native ad's title, description, call to action and advertiser into mediated assets,
 * with media sized by the ad's media aspect ratio; no icon or image is set.
 */
package com.yandex.mobile.ads.mediation.bigoads

import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets
import com.monetization.ads.mediation.nativeads.MediatedNativeAdMedia
import sg.bigo.ads.api.NativeAd

class BigoAdsAssetsCreator {

    fun createAssets(nativeAd: NativeAd): MediatedNativeAdAssets =
        MediatedNativeAdAssets.Builder()
            .setTitle(nativeAd.title)
            .setBody(nativeAd.description)
            .setCallToAction(nativeAd.callToAction)
            .setSponsored(nativeAd.advertiser)
            .setMedia(MediatedNativeAdMedia(nativeAd.mediaAspectRatio))
            .build()
}
