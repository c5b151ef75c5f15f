/*
 * Gets a bidder token. It reads the account id from server extras, initializes the SDK with it,
 * then asks the SDK for a token, adding size extras when a banner size is given. Outcomes reach
 * the listener as either a loaded token or a failure message.
 */
package com.yandex.mobile.ads.mediation.inmobi

import android.content.Context
import com.inmobi.sdk.InMobiSdk
import com.monetization.ads.mediation.banner.MediatedBannerSize
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener

class InMobiBidderTokenLoader(
    private val sdkInitializer: InMobiSdkInitializer,
    private val adRequestFactory: InMobiAdRequestFactory,
    private val dataParser: InMobiDataParser,
) {

    fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener,
        bannerSize: MediatedBannerSize?,
    ) {
        // No local extras are passed here, so userConsent() below is always null.
        val data = dataParser.parse(emptyMap(), extras)
        val accountId = data.accountId()
            ?: return listener.onBidderTokenFailedToLoad("Invalid ad request parameters")
        sdkInitializer.initialize(
            context,
            accountId,
            data.userConsent(),
            {
                // The token is requested only after initialization succeeds; a null token is
                // reported as a failure.
                val token = InMobiSdk.getToken(adRequestFactory.createTokenExtras(bannerSize))
                if (token != null) {
                    listener.onBidderTokenLoaded(token)
                } else {
                    listener.onBidderTokenFailedToLoad("Failed to get bidder token")
                }
            },
            { listener.onBidderTokenFailedToLoad(it.message ?: "Failed to initialize InMobi SDK") },
        )
    }
}
