/*
 * Fetches an AppLovin bid token: reads the SDK key from server extras, initializes the SDK through
 * the loader, then asks the loaded SDK for a token sized to the banner, if there is one.
 */
package com.yandex.mobile.ads.mediation.applovin

import android.content.Context
import com.monetization.ads.mediation.banner.MediatedBannerSize
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener

class AppLovinBidderTokenLoader(private val sdkLoader: AppLovinSdkLoader) {

    fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener,
        bannerSize: MediatedBannerSize?,
    ) {
        // Only server extras matter for a token, so local extras are empty.
        val parser = AppLovinExtrasParser(emptyMap(), extras)
        val sdkKey = parser.sdkKey()
        // A missing or blank sdkKey fails immediately, before any SDK work.
        if (sdkKey == null) {
            listener.onBidderTokenFailedToLoad("Invalid ad request parameters")
            return
        }
        sdkLoader.loadSdk(context, sdkKey, parser.parseTestMode(), null) { sdk ->
            listener.onBidderTokenLoaded(sdk.bidToken(bannerSize))
        }
    }
}
