/*
 * Stand-in for the mediation host SDK's API: an adapter that supplies bidder tokens.
 */
package com.monetization.ads.mediation.base

import android.content.Context

interface MediatedBidderTokenLoader {

    fun loadBidderToken(context: Context, extras: Map<String, String>, listener: MediatedBidderTokenLoadListener)
}
