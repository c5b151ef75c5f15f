/*
 * Stand-in for the AppLovin SDK: a banner view of one size that loads an ad for a zone (and an ad
 * markup), then reports it loaded and displayed on the main looper; a click on it is reported too.
 */
package com.applovin.adview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk

class AppLovinAdView(context: Context, val sdk: AppLovinSdk, val size: AppLovinAdSize) : View(context) {

    var zoneId: String? = null
        private set
    var adMarkup: String? = null
        private set
    var listener: Listener? = null

    init {
        val density = context.resources.displayMetrics.density
        layoutParams = ViewGroup.LayoutParams((size.width * density).toInt(), (size.height * density).toInt())
        setOnClickListener { listener?.onAdClicked(this) }
    }

    fun loadNextAd(zoneId: String, adMarkup: String?) {
        this.zoneId = zoneId
        this.adMarkup = adMarkup
        Handler(Looper.getMainLooper()).post {
            listener?.onAdLoaded(this)
            listener?.onAdDisplayed(this)
        }
    }

    fun destroy() {
        listener = null
    }

    override fun toString() = "AppLovinAdView(zoneId=$zoneId, size=$size)"

    interface Listener {
        fun onAdLoaded(adView: AppLovinAdView)
        fun onAdLoadFailed(errorCode: Int)
        fun onAdDisplayed(adView: AppLovinAdView)
        fun onAdClicked(adView: AppLovinAdView)
    }
}
