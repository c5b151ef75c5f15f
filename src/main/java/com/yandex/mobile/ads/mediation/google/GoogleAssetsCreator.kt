/*
 * Copies the text, icon, first image, media aspect ratio and rating of a Google native ad into
 * mediation assets, and each absent part becomes null.
 */
package com.yandex.mobile.ads.mediation.google

import com.google.android.gms.ads.nativead.NativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets
import com.monetization.ads.mediation.nativeads.MediatedNativeAdImage
import com.monetization.ads.mediation.nativeads.MediatedNativeAdMedia

class GoogleAssetsCreator {

    fun createMediatedNativeAdAssets(nativeAd: NativeAd): MediatedNativeAdAssets =
        MediatedNativeAdAssets.Builder()
            .setTitle(nativeAd.headline)
            .setBody(nativeAd.body)
            .setCallToAction(nativeAd.callToAction)
            .setIcon(nativeAd.icon?.let(::createImage))
            .setImage(nativeAd.images.firstOrNull()?.let(::createImage))
            .setMedia(nativeAd.mediaContent?.let { MediatedNativeAdMedia(it.aspectRatio) })
            .setRating(nativeAd.starRating?.toString())
            .setSponsored(nativeAd.advertiser)
            .setDomain(nativeAd.store)
            .build()

    private fun createImage(image: NativeAd.Image): MediatedNativeAdImage? {
        val drawable = image.drawable
        val url = image.uri?.toString()
        // An image with neither a drawable nor a uri is dropped. Without a drawable the size is 0
        // by 0, and a drawable with no intrinsic size passes -1 through.
        if (drawable == null && url == null) return null
        return MediatedNativeAdImage(drawable, drawable?.intrinsicWidth ?: 0, drawable?.intrinsicHeight ?: 0, url)
    }
}
