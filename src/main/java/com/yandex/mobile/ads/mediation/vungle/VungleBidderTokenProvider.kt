/*
 * Loads a Vungle bidder token and reports either the token or a failure message to the listener.
 */
package com.yandex.mobile.ads.mediation.vungle

import android.content.Context
import com.monetization.ads.mediation.banner.MediatedBannerSize
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener

class VungleBidderTokenProvider(private val bidderTokenSettings: VungleBidderSettings) {

    fun loadBidderToken(context: Context, listener: MediatedBidderTokenLoadListener, bannerSize: MediatedBannerSize?) {
        // Only the token fetch is guarded: an exception there becomes a failure carrying its
        // message or a fallback, and a null or empty token also counts as a failure.
        runCatching { bidderTokenSettings.biddingToken(context, bannerSize) }
            .onSuccess { token ->
                if (token.isNullOrEmpty()) {
                    listener.onBidderTokenFailedToLoad("Vungle returned no bidder token")
                } else {
                    listener.onBidderTokenLoaded(token)
                }
            }
            .onFailure { listener.onBidderTokenFailedToLoad(it.message ?: "Failed to load bidder token") }
    }
}
