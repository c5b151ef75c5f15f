/*
 * Stand-in for the IronSource SDK: the banner views of the demand-only and the mediation APIs,
 * laid out at the requested size.
 */
package com.ironsource.mediationsdk

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout

open class BannerLayout(activity: Activity, val size: ISBannerSize) : FrameLayout(activity) {

    var isDestroyed = false

    init {
        val density = resources.displayMetrics.density
        layoutParams = ViewGroup.LayoutParams((size.width * density).toInt(), (size.height * density).toInt())
    }
}

class ISDemandOnlyBannerLayout(activity: Activity, size: ISBannerSize) : BannerLayout(activity, size) {

    var instanceId: String? = null
}

class IronSourceBannerLayout(activity: Activity, size: ISBannerSize) : BannerLayout(activity, size) {

    var placementName: String? = null
    var levelPlayBannerListener: LevelPlayBannerListener? = null
}
