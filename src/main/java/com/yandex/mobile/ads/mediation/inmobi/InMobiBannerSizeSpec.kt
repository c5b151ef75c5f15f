/*
 * True only when both sides fit the bounds, inclusive: 320x50 fits 320x50 but not 300x50.
 */
package com.yandex.mobile.ads.mediation.inmobi

class InMobiBannerSizeSpec(private val width: Int, private val height: Int) {

    fun fitsInto(fixedWidthDp: Int, fixedHeightDp: Int): Boolean = width <= fixedWidthDp && height <= fixedHeightDp
}
