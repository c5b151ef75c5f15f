/*
 * Stand-in for the InMobi SDK: a banner view that loads for a placement and a size in dp.
 */
package com.inmobi.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

class InMobiBanner(context: Context) : FrameLayout(context) {

    var placementId: Long = 0
        private set
    var widthDp: Int = 0
        private set
    var heightDp: Int = 0
        private set
    private var listener: BannerAdEventListener? = null

    fun setBannerSize(widthDp: Int, heightDp: Int) {
        this.widthDp = widthDp
        this.heightDp = heightDp
    }

    fun setListener(listener: BannerAdEventListener) {
        this.listener = listener
    }

    /**
     * Load always reports success here, even for placement 0, while the InMobi SDK requests an ad
     * and can report onAdLoadFailed.
     */
    fun load(placementId: Long) {
        this.placementId = placementId
        Handler(Looper.getMainLooper()).post { listener?.onAdLoadSucceeded(this) }
    }

    fun destroy() {
        listener = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        listener?.onAdImpression(this)
    }

    override fun performClick(): Boolean {
        listener?.onAdClicked(this)
        return super.performClick()
    }
}

interface BannerAdEventListener {

    fun onAdLoadSucceeded(ad: InMobiBanner)

    fun onAdLoadFailed(ad: InMobiBanner, status: InMobiAdRequestStatus)

    fun onAdImpression(ad: InMobiBanner)

    fun onAdClicked(ad: InMobiBanner)
}
