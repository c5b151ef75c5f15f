/*
 * Stand-in for the Google Mobile Ads SDK: a banner size in dp.
 */
package com.google.android.gms.ads

import android.content.Context
import kotlin.math.roundToInt

class AdSize(val width: Int, val height: Int) {

    fun getWidthInPixels(context: Context) = (width * context.resources.displayMetrics.density).roundToInt()

    fun getHeightInPixels(context: Context) = (height * context.resources.displayMetrics.density).roundToInt()

    override fun toString() = "${width}x$height"
}
