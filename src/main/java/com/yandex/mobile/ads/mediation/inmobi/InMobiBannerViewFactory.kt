/*
 * Creates a banner view whose layout size in pixels is converted from the requested dp width and
 * height, then wraps it in a holder.
 */
package com.yandex.mobile.ads.mediation.inmobi

import android.content.Context
import android.view.ViewGroup
import com.inmobi.ads.InMobiBanner

class InMobiBannerViewFactory internal constructor(private val sizeUtils: InMobiBannerSizeUtils) {

    constructor() : this(InMobiBannerSizeUtils())

    fun create(context: Context, width: Int, height: Int): InMobiBannerHolder {
        val banner = InMobiBanner(context)
        banner.layoutParams = ViewGroup.LayoutParams(sizeUtils.dpToPx(context, width), sizeUtils.dpToPx(context, height))
        return InMobiBannerHolder(banner)
    }
}
