/*
 * Stand-in for the Vungle SDK: what every ad format shares, its listener and a banner size.
 */
package com.vungle.ads

import android.os.Handler
import android.os.Looper

interface BaseAd {

    val placementId: String
    var adListener: BaseAdListener?

    fun load(adMarkup: String?)
}

interface BaseAdListener {

    fun onAdLoaded(baseAd: BaseAd) = Unit

    fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) = Unit

    fun onAdStart(baseAd: BaseAd) = Unit

    fun onAdImpression(baseAd: BaseAd) = Unit

    fun onAdEnd(baseAd: BaseAd) = Unit

    fun onAdClicked(baseAd: BaseAd) = Unit

    fun onAdLeftApplication(baseAd: BaseAd) = Unit
}

class VungleAdSize(val width: Int, val height: Int)

internal fun BaseAd.postLoaded() {
    Handler(Looper.getMainLooper()).post { adListener?.onAdLoaded(this) }
}
