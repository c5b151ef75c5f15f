/*
 * Builds SDK objects for a request: an interstitial bound to a placement and event listener, and
 * the size extras sent when asking for a bidder token.
 */
package com.yandex.mobile.ads.mediation.inmobi

import android.content.Context
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.InterstitialAdEventListener
import com.monetization.ads.mediation.banner.MediatedBannerSize

class InMobiAdRequestFactory {

    fun createInterstitial(context: Context, placementId: Long, listener: InterstitialAdEventListener): InMobiInterstitial =
        InMobiInterstitial(context, placementId, listener)

    /**
     * A null size gives an empty map; a 320x50 size gives width "320" and height "50".
     */
    fun createTokenExtras(bannerSize: MediatedBannerSize?): Map<String, String> =
        bannerSize?.let { mapOf("width" to it.width.toString(), "height" to it.height.toString()) }.orEmpty()
}
