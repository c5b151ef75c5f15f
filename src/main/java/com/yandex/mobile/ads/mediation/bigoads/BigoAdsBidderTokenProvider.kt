/*
 * Loads a Bigo bidder token by initializing the SDK for the app id and then reading the token; the
 * factory passes one shared initializer to every provider it creates.
 */
package com.yandex.mobile.ads.mediation.bigoads

import android.content.Context
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import sg.bigo.ads.BigoAdSdk

class BigoAdsBidderTokenProviderFactory internal constructor(private val initializer: BigoAdsInitializer) {

    /**
     * The public constructor builds its own BigoAdsInitializer.
     */
    constructor() : this(BigoAdsInitializer())

    fun create(context: Context) = BigoAdsBidderTokenProvider(context, initializer)
}

class BigoAdsBidderTokenProvider(
    private val context: Context,
    private val initializer: BigoAdsInitializer,
) {

    fun loadBidderToken(appId: String, listener: MediatedBidderTokenLoadListener) {
        initializer.initialize(context, appId) {
            val token = BigoAdSdk.getBidderToken()
            // A null or empty token is reported as a failure instead of being delivered.
            if (token.isNullOrEmpty()) {
                listener.onBidderTokenFailedToLoad("Bigo Ads returned no bidder token")
            } else {
                listener.onBidderTokenLoaded(token)
            }
        }
    }
}
