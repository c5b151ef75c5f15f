/*
 * Loads one Bigo native ad for a slot once the SDK is started, so the request is only built inside
 * the initializer's callback. A successful load goes first to the constructor's callback and then
 * to the listener, and an error goes straight to the listener.
 */
package com.yandex.mobile.ads.mediation.bigoads

import android.content.Context
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdLoadListener
import sg.bigo.ads.api.NativeAd
import sg.bigo.ads.api.NativeAdLoader
import sg.bigo.ads.api.NativeAdRequest

class BigoAdsNativeLoader(
    private val context: Context,
    private val initializer: BigoAdsInitializer,
    private val onNativeAdLoaded: (NativeAd) -> Unit,
) {

    // The bidder token only matters when the bid is made; a load carries the bid's markup.
    fun loadAd(
        appId: String,
        slotId: String,
        bidderToken: String?,
        adResponseMarkup: String?,
        listener: BigoAdsNativeAdListener,
    ) {
        // This callback may run later, on a first start, or at once when the SDK is already up.
        initializer.initialize(context, appId) {
            val request = NativeAdRequest.Builder()
                .withSlotId(slotId)
                .withBid(adResponseMarkup)
                .build()
            NativeAdLoader.Builder()
                .withAdLoadListener(object : AdLoadListener<NativeAd> {
                    override fun onAdLoaded(ad: NativeAd) {
                        // The loader's own callback runs before the listener, so whatever it
                        // records is already in place when the mediation side hears of the load.
                        onNativeAdLoaded(ad)
                        listener.onAdLoaded(ad)
                    }

                    override fun onError(error: AdError) = listener.onError(error)
                })
                .build()
                .loadAd(request)
        }
    }
}
