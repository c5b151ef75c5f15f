/*
 * Picks the standard banner size with the largest area that fits the requested width and height,
 * with the width also capped by the screen width in dp.
 */
package com.yandex.mobile.ads.mediation.mytarget

import android.content.Context
import com.my.target.ads.MyTargetView

class MyTargetAdSizeConfigurator {

    // The largest standard size that fits the requested one and the screen width.
    fun sizeFor(context: Context, width: Int?, height: Int?): MyTargetView.AdSize? {
        // If either dimension is missing, no size is returned.
        if (width == null || height == null) return null
        val metrics = context.resources.displayMetrics
        // The screen width is converted from pixels to dp. For example, 1080 px at density 3 is
        // 360, so a 728×90 request allows only 320×50.
        val maxWidth = minOf(width, (metrics.widthPixels / metrics.density).toInt())
        // Among the sizes that fit, the largest area wins; if none fits, the result is null.
        return SIZES.filter { it.width <= maxWidth && it.height <= height }
            .maxByOrNull { it.width * it.height }
    }

    private companion object {
        val SIZES = listOf(
            MyTargetView.AdSize(320, 50),
            MyTargetView.AdSize(300, 250),
            MyTargetView.AdSize(728, 90),
        )
    }
}
