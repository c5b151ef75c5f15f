/*
 * Stand-in for the Vungle SDK: a full-screen interstitial for one placement.
 */
package com.vungle.ads

import android.content.Context

class InterstitialAd(val context: Context, override val placementId: String) : BaseAd {

    override var adListener: BaseAdListener? = null
    private var loaded = false

    /**
     * Always succeeds and ignores the markup, while Vungle's load can fail.
     */
    override fun load(adMarkup: String?) {
        loaded = true
        postLoaded()
    }

    fun canPlayAd(): Boolean = loaded

    fun play() {
        loaded = false
        adListener?.run {
            onAdStart(this@InterstitialAd)
            onAdImpression(this@InterstitialAd)
            onAdEnd(this@InterstitialAd)
        }
    }
}
