/*
 * Stand-in for the Mintegral SDK: loads native ads for a placement and unit, by itself or from a
 * bid.
 */
package com.mbridge.msdk.out

import android.content.Context
import android.os.Handler
import android.os.Looper

class MBNativeHandler(context: Context, val placementId: String?, val unitId: String) {

    private var listener: NativeAdListener? = null

    fun setAdListener(listener: NativeAdListener?) {
        this.listener = listener
    }

    fun load() = deliver("Sponsored by unit $unitId")

    fun bidLoad(bidToken: String) = deliver("Won bid $bidToken")

    /**
     * Always posts one campaign built from the unit id and never onAdLoadError, unlike Mintegral's
     * SDK, which fetches ads and can fail.
     */
    private fun deliver(description: String) {
        val campaign = Campaign(
            unitId = unitId,
            appName = "Ad for $unitId",
            appDesc = description,
            adCall = "Install",
            iconUrl = "https://cdn.example.com/$unitId/icon.png",
            imageUrl = "https://cdn.example.com/$unitId/image.png",
            rating = 4.5,
        )
        Handler(Looper.getMainLooper()).post { listener?.onAdLoaded(listOf(campaign), 0) }
    }
}
