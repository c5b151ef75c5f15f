/*
 * Stand-in for the Google Mobile Ads SDK: banner views. A load sizes the view to its AdSize and
 * reports it loaded on the main looper.
 */
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class BaseAdView(context: Context) : FrameLayout(context) {

    var adUnitId: String? = null
    var adSize: AdSize? = null
    var adListener: AdListener? = null

    fun loadAd(adRequest: AdRequest) {
        adSize?.let { layoutParams = ViewGroup.LayoutParams(it.getWidthInPixels(context), it.getHeightInPixels(context)) }
        Handler(Looper.getMainLooper()).post { adListener?.onAdLoaded() }
    }

    fun destroy() {
        adListener = null
        removeAllViews()
    }
}

class AdView(context: Context) : BaseAdView(context)
