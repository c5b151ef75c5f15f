/*
 * Checks the server extras for a Bigo app id and hands token loading to a provider created for the
 * context.
 */
package com.yandex.mobile.ads.mediation.bigoads

import android.content.Context
import com.monetization.ads.mediation.banner.MediatedBannerSize
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsDataParser.BigoAdsDataParserFactory

class BigoAdsBidderTokenLoaderController(
    private val bidderTokenProviderFactory: BigoAdsBidderTokenProviderFactory,
    private val dataParserFactory: BigoAdsDataParserFactory,
) {

    // A Bigo token is one per app: the banner size of a banner request does not enter it.
    fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener,
        bannerSize: MediatedBannerSize?,
    ) {
        // Parses with empty local extras; the app id comes from the ad unit info, which may be
        // absent.
        val appId = dataParserFactory.create(emptyMap(), extras, 0).adUnitInfo?.appId
        // A null or empty app id fails at once, and no provider is created.
        if (appId.isNullOrEmpty()) {
            listener.onBidderTokenFailedToLoad("Invalid bidder token request parameters: no app id")
            return
        }
        bidderTokenProviderFactory.create(context).loadBidderToken(appId, listener)
    }
}
