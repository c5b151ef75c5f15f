/*
 * Stand-in for the mediation host SDK's API: an image asset of a native ad, a drawable with its
 * size, or the url it is fetched from.
 */
package com.monetization.ads.mediation.nativeads

import android.graphics.drawable.Drawable

data class MediatedNativeAdImage(
    val drawable: Drawable? = null,
    val width: Int = 0,
    val height: Int = 0,
    val url: String? = null,
)
