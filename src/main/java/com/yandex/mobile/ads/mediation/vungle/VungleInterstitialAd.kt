/*
 * Owns one Vungle interstitial at a time. load replaces the current ad, showAd plays it if
 * present, and destroy detaches the listener and drops the ad.
 */
package com.yandex.mobile.ads.mediation.vungle

import android.content.Context
import com.vungle.ads.BaseAdListener
import com.vungle.ads.InterstitialAd

class VungleInterstitialAd(private val context: Context) {

    var ad: InterstitialAd? = null
        private set

    /**
     * False when there is no ad, and also when the ad exists but the SDK says it cannot play yet.
     */
    val isAdLoaded: Boolean
        get() = ad?.canPlayAd() == true

    fun load(placementId: String, listener: BaseAdListener) {
        ad = InterstitialAd(context, placementId).apply {
            adListener = listener
            load(null)
        }
    }

    fun showAd() {
        ad?.play()
    }

    fun destroy() {
        ad?.adListener = null
        ad = null
    }
}
