/*
 * Reads the bidder token from the SDK's bid manager, passing the context and extras straight
 * through.
 */
package com.yandex.mobile.ads.mediation.mintegral

import android.content.Context
import com.mbridge.msdk.mbbid.out.BidManager

class MintegralBidderTokenProvider {

    fun getBidderToken(context: Context, extras: Map<String, String>?): String =
        BidManager.getBuyerUid(context, extras)
}
