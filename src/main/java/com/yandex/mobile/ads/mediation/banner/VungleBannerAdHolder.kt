/*
 * Keeps one Vungle banner view of a fixed size: load creates the view for a placement and starts
 * loading with optional ad markup, and destroy finishes the ad and drops the view.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context
import android.view.View
import com.vungle.ads.BaseAdListener
import com.vungle.ads.VungleAdSize
import com.vungle.ads.VungleBannerView

class VungleBannerAdHolder(private val context: Context, private val size: VungleAdSize) {

    private var bannerView: VungleBannerView? = null

    fun load(placementId: String, adMarkup: String?, listener: BaseAdListener) {
        bannerView = VungleBannerView(context, placementId, size).apply {
            adListener = listener
            load(adMarkup)
        }
    }

    /**
     * Null before load and after destroy; a second destroy finds null and does nothing.
     */
    fun view(): View? = bannerView

    fun destroy() {
        bannerView?.finishAd()
        bannerView = null
    }
}
