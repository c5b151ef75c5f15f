/*
 * Stand-in for the Vungle SDK: a banner, a View laid out at its size in dp.
 */
package com.vungle.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * Loading makes no ad request; it only sizes the view from adSize dp to pixels.
 */
class VungleBannerView(
    context: Context,
    override val placementId: String,
    val adSize: VungleAdSize,
) : View(context), BaseAd {

    override var adListener: BaseAdListener? = null
    var adMarkup: String? = null
        private set

    override fun load(adMarkup: String?) {
        this.adMarkup = adMarkup
        val density = resources.displayMetrics.density
        layoutParams = ViewGroup.LayoutParams((adSize.width * density).toInt(), (adSize.height * density).toInt())
        postLoaded()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        adListener?.onAdImpression(this)
    }

    fun finishAd() {
        adListener = null
    }
}
