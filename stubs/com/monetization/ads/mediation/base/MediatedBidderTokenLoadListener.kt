/*
 * Stand-in for the mediation host SDK's API: the callbacks of a bidder token load.
 */
package com.monetization.ads.mediation.base

interface MediatedBidderTokenLoadListener {

    fun onBidderTokenLoaded(bidderToken: String)

    fun onBidderTokenFailedToLoad(failureReason: String)
}
