/*
 * Stand-in for the AppLovin MAX SDK: a banner view of one size that loads an ad for an ad unit,
 * then reports it loaded and displayed on the main looper; a click on it is reported too.
 */
package com.applovin.mediation.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk

class MaxAdView(context: Context, val sdk: AppLovinSdk, val size: AppLovinAdSize) : View(context) {

    var adUnitId: String? = null
        private set
    var listener: Listener? = null

    init {
        val density = context.resources.displayMetrics.density
        layoutParams = ViewGroup.LayoutParams((size.width * density).toInt(), (size.height * density).toInt())
        setOnClickListener { listener?.onAdClicked(this) }
    }

    fun loadAd(adUnitId: String) {
        this.adUnitId = adUnitId
        Handler(Looper.getMainLooper()).post {
            listener?.onAdLoaded(this)
            listener?.onAdDisplayed(this)
        }
    }

    fun destroy() {
        listener = null
    }

    override fun toString() = "MaxAdView(adUnitId=$adUnitId, size=$size)"

    interface Listener {
        fun onAdLoaded(adView: MaxAdView)
        fun onAdLoadFailed(adUnitId: String, error: MaxError)
        fun onAdDisplayed(adView: MaxAdView)
        fun onAdClicked(adView: MaxAdView)
    }
}
