/*
 * Copies a loaded AppNext native ad's text, rating and image URLs into mediated native assets.
 */
package com.yandex.mobile.ads.mediation.appnext

import com.appnext.nativeads.NativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets
import com.monetization.ads.mediation.nativeads.MediatedNativeAdImage
import com.monetization.ads.mediation.nativeads.MediatedNativeAdMedia

class AppNextAdAssetsCreator {

    /**
     * An empty icon or wide image URL yields no image rather than an image with an empty URL.
     * Media is passed through as given and is null when the media binder finds no video.
     */
    fun createAssets(nativeAd: NativeAd, media: MediatedNativeAdMedia?): MediatedNativeAdAssets =
        MediatedNativeAdAssets.Builder()
            .setTitle(nativeAd.adTitle)
            .setBody(nativeAd.adDescription)
            .setCallToAction(nativeAd.ctaText)
            .setRating(nativeAd.storeRating)
            .setIcon(nativeAd.iconURL.takeIf { it.isNotEmpty() }?.let { MediatedNativeAdImage(url = it) })
            .setImage(nativeAd.wideImageURL.takeIf { it.isNotEmpty() }?.let { MediatedNativeAdImage(url = it) })
            .setMedia(media)
            .build()
}
