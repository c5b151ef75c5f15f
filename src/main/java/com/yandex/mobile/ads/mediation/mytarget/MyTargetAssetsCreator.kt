/*
 * Turns a loaded native promo banner into mediated assets. Text fields pass through as they are.
 * Each image is wrapped with its size and URL, plus a drawable when a bitmap is already present,
 * and the main image also yields a media aspect ratio. MyTargetBitmapDrawableFactory builds those
 * drawables with the stored context's resources.
 */
package com.yandex.mobile.ads.mediation.mytarget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets
import com.monetization.ads.mediation.nativeads.MediatedNativeAdImage
import com.monetization.ads.mediation.nativeads.MediatedNativeAdMedia
import com.my.target.common.models.ImageData
import com.my.target.nativeads.banners.NativePromoBanner

class MyTargetAssetsCreator(
    private val context: Context,
    private val bitmapDrawableFactory: MyTargetBitmapDrawableFactory,
) {

    fun createAssets(banner: NativePromoBanner): MediatedNativeAdAssets = MediatedNativeAdAssets.Builder()
        .setTitle(banner.title)
        .setBody(banner.description)
        .setCallToAction(banner.ctaText)
        .setSponsored(banner.advertisingLabel)
        .setDomain(banner.domain)
        .setRating(banner.rating.takeIf { it > 0 }?.toString())
        .setIcon(banner.icon?.let(::createImage))
        .setImage(banner.image?.let(::createImage))
        .setMedia(banner.image?.takeIf { it.height > 0 }?.let { MediatedNativeAdMedia(it.width.toFloat() / it.height) })
        .build()

    private fun createImage(imageData: ImageData) = MediatedNativeAdImage(
        drawable = imageData.bitmap?.let { bitmapDrawableFactory.create(context, it) },
        width = imageData.width,
        height = imageData.height,
        url = imageData.url,
    )
}

class MyTargetBitmapDrawableFactory {

    fun create(context: Context, bitmap: Bitmap) = BitmapDrawable(context.resources, bitmap)
}

class MyTargetAssetsCreatorFactory
