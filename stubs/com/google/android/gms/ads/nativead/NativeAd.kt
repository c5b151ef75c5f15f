/*
 * Stand-in for the Google Mobile Ads SDK: a native ad with its assets.
 */
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri

class NativeAd(
    val headline: String?,
    val body: String?,
    val callToAction: String?,
    val icon: Image?,
    val images: List<Image>,
    val mediaContent: MediaContent?,
    val starRating: Double?,
    val advertiser: String?,
    val store: String?,
) {

    /**
     * Destroy does nothing in this stub, whereas in the Google Mobile Ads SDK it releases the ad's
     * resources.
     */
    fun destroy() {}

    class Image(val drawable: Drawable?, val uri: Uri?)

    class MediaContent(val aspectRatio: Float)

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }

    internal companion object {
        /**
         * Every load gets the same fixed assets here, blank bitmaps among them, where the SDK
         * serves real creatives.
         */
        fun create(context: Context, adUnitId: String): NativeAd {
            val image = { width: Int, height: Int ->
                Image(BitmapDrawable(context.resources, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)), null)
            }
            return NativeAd(
                "Ad of $adUnitId", "Body of $adUnitId", "Open", image(64, 64), listOf(image(1200, 628)),
                MediaContent(1200f / 628), 4.5, "Advertiser", null,
            )
        }
    }
}
