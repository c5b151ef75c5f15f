/*
 * Relays Bigo load results to the mediation listener. A loaded ad has its assets built and is
 * wrapped before it is reported, and a Bigo error is converted by the error factory.
 */
package com.yandex.mobile.ads.mediation.bigoads

import android.content.Context
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdLoadListener
import sg.bigo.ads.api.NativeAd

class BigoAdsNativeAdListener(
    private val mediatedAdapterListener: MediatedNativeAdapterListener,
    private val assetsCreator: BigoAdsAssetsCreator,
    private val mediatedNativeAdFactory: BigoAdsMediatedNativeAdFactory,
    private val errorFactory: BigoAdsErrorFactory,
    // The assets of a Bigo ad need no context: its views are made by the host.
    context: Context,
) : AdLoadListener<NativeAd> {

    override fun onAdLoaded(ad: NativeAd) {
        // The assets are built first because the wrapper only stores them and does not derive
        // them.
        val assets = assetsCreator.createAssets(ad)
        mediatedAdapterListener.onAdLoaded(mediatedNativeAdFactory.create(ad, assets))
    }

    override fun onError(error: AdError) {
        mediatedAdapterListener.onAdFailedToLoad(errorFactory.createError(error))
    }
}
