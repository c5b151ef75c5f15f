/*
 * Stand-in for the myTarget SDK: a native ad for a slot. A load calls back on the main looper with
 * content made for that slot.
 */
package com.my.target.nativeads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.my.target.common.CustomParams
import com.my.target.common.models.AdLoadingError
import com.my.target.common.models.ImageData
import com.my.target.nativeads.banners.NativePromoBanner

class NativeAd(val slotId: Int, val context: Context) {

    var listener: NativeAdListener? = null
    var adChoicesPlacement = 0
    val customParams = CustomParams()
    var bid: String? = null
        private set

    /**
     * Always posts a fixed banner built from the slot and never onNoAd, unlike myTarget, which
     * requests an ad and can report that none came.
     */
    fun load() {
        val url = "https://ads.example/$slotId"
        val banner = NativePromoBanner(
            title = "Ad for slot $slotId",
            description = "Native ad of slot $slotId",
            ctaText = "Open",
            advertisingLabel = "Ad",
            domain = "ads.example",
            rating = 4.5f,
            icon = ImageData("$url/icon.png", 64, 64),
            image = ImageData("$url/image.png", 1200, 628),
        )
        Handler(Looper.getMainLooper()).post { listener?.onLoad(banner, this) }
    }

    fun loadFromBid(bid: String) {
        this.bid = bid
        load()
    }

    override fun toString() = "NativeAd(slotId=$slotId, bid=$bid, adChoicesPlacement=$adChoicesPlacement, $customParams)"

    interface NativeAdListener {

        fun onLoad(banner: NativePromoBanner, ad: NativeAd)

        fun onNoAd(error: AdLoadingError, ad: NativeAd)
    }
}
