/*
 * Loads native ads from a request config. The loader builds a new NativeAd per call, applies the
 * AdChoices placement and custom parameters, and wraps the listener so the receiver gets the ad
 * before the listener hears of the load. MyTargetAdRequestConfig carries those settings.
 */
package com.yandex.mobile.ads.mediation.mytarget

import android.content.Context
import com.my.target.nativeads.NativeAd
import com.my.target.nativeads.banners.NativePromoBanner

class MyTargetNativeAdLoaderFactory {

    fun createLoader(context: Context, receiver: (NativeAd) -> Unit) = MyTargetNativeAdLoader(context, receiver)
}

class MyTargetNativeAdLoader(
    private val context: Context,
    private val receiver: (NativeAd) -> Unit,
) {

    fun loadAd(config: MyTargetAdRequestConfig, listener: NativeAd.NativeAdListener) {
        val nativeAd = NativeAd(config.slotId, context)
        // The placement is set only when given; otherwise the SDK's own setting is left in place.
        config.adChoicesPlacement?.let { nativeAd.adChoicesPlacement = it }
        nativeAd.customParams.setCustomParam(BID_RESPONSE_EXTRA, config.bidResponseExtra)
        nativeAd.customParams.setCustomParam(METRICS_TO_TRACK, config.metricsToTrackNativeAd)
        // Delegation forwards every other callback unchanged; only onLoad is intercepted.
        nativeAd.listener = object : NativeAd.NativeAdListener by listener {
            override fun onLoad(banner: NativePromoBanner, ad: NativeAd) {
                // The receiver runs first so the ad is handed over before the listener can act on
                // the load.
                receiver(ad)
                listener.onLoad(banner, ad)
            }
        }
        // Markup selects loading from the bid; otherwise the slot loads normally.
        config.adMarkup?.let(nativeAd::loadFromBid) ?: nativeAd.load()
    }

    private companion object {
        const val BID_RESPONSE_EXTRA = "bid_response_extra"
        const val METRICS_TO_TRACK = "metrics_to_track"
    }
}

class MyTargetAdRequestConfig(
    val slotId: Int,
    val adMarkup: String?,
    val bidResponseExtra: String?,
    val metricsToTrackNativeAd: String?,
    val adChoicesPlacement: Int?,
)
