/*
 * Converts dp to pixels by screen density, rounded: 50 dp at density 2.75 gives 138.
 */
package com.yandex.mobile.ads.mediation.inmobi

import android.content.Context
import kotlin.math.roundToInt

class InMobiBannerSizeUtils {

    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
