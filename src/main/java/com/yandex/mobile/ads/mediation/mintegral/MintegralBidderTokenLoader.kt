/*
 * Fetches a bidder token from the provider and reports exactly one outcome to the listener. A
 * non-empty token is reported as loaded; an empty token or a thrown error is reported as failed.
 */
package com.yandex.mobile.ads.mediation.mintegral

import android.content.Context
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener

class MintegralBidderTokenLoader(private val tokenProvider: MintegralBidderTokenProvider) {

    fun loadBidderToken(context: Context, listener: MediatedBidderTokenLoadListener, extras: Map<String, String>?) {
        val token = try {
            tokenProvider.getBidderToken(context, extras)
        } catch (throwable: Throwable) {
            listener.onBidderTokenFailedToLoad(throwable.message ?: "Failed to get bidder token")
            return
        }
        if (token.isEmpty()) {
            listener.onBidderTokenFailedToLoad("Failed to get bidder token")
        } else {
            listener.onBidderTokenLoaded(token)
        }
    }
}
