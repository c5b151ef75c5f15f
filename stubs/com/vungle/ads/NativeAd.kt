/*
 * Stand-in for the Vungle SDK: a native ad for one placement with its text assets.
 */
package com.vungle.ads

import android.content.Context

class NativeAd(val context: Context, override val placementId: String) : BaseAd {

    override var adListener: BaseAdListener? = null
    var adMarkup: String? = null
        private set

    fun getAdTitle(): String = "Ad $placementId"

    fun getAdBodyText(): String = "Native ad for placement $placementId"

    fun getAdCallToActionText(): String = "Install"

    fun getAdSponsoredText(): String = "Sponsored"

    override fun load(adMarkup: String?) {
        this.adMarkup = adMarkup
        postLoaded()
    }
}
