/*
 * Adapts Google native ads to the mediation native interface, and the subclass names the network.
 * A load checks the ad unit id, starts the SDK and builds a listener whose callback stores the
 * loaded ad and its id, then hands that listener to the loader factory. The stored ad backs the ad
 * object and is destroyed on invalidation.
 */
package com.yandex.mobile.ads.mediation.google

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapter
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener

abstract class GoogleNativeAdapterBase internal constructor(
    private val infoProvider: GoogleInfoProvider,
    private val errorConverter: GoogleErrorConverter,
    private val dataParserFactory: GoogleDataParserFactory,
    private val adListenerFactory: GoogleAdListenerFactory,
    private val mediatedAdAssetsCreator: GoogleAssetsCreator,
    private val initializer: GoogleInitializer,
    private val nativeAdLoaderFactory: GoogleNativeAdLoaderFactory,
) : MediatedNativeAdapter() {

    abstract fun getGoogleMediationNetwork(): GoogleMediationNetwork

    /**
     * The id is set together with the ad in the load callback and is read only while an ad is
     * stored.
     */
    private var adUnitId: String? = null
    private var nativeAd: NativeAd? = null

    override fun loadAd(
        context: Context,
        listener: MediatedNativeAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        try {
            val adUnitId = dataParserFactory.create(localExtras, serverExtras).parseAdUnitId()
            if (adUnitId == null) {
                listener.onAdFailedToLoad(errorConverter.createInvalidRequestError())
                return
            }
            initializer.initialize(context)
            val adListener = adListenerFactory.create(listener, errorConverter, mediatedAdAssetsCreator) {
                // The values are stored here before the mediation listener hears of the load,
                // because the ad listener runs this callback first.
                this.adUnitId = adUnitId
                nativeAd = it
            }
            nativeAdLoaderFactory.loadAd(context, adUnitId, adListener)
        } catch (throwable: Throwable) {
            // Anything thrown before the load starts becomes an unknown error with code 1.
            listener.onAdFailedToLoad(errorConverter.convert(throwable))
        }
    }

    override fun getAdObject(): MediatedAdObject? = nativeAd?.let {
        MediatedAdObject(
            adObject = it,
            mediatedAdObjectInfo = MediatedAdObjectInfo.Builder().setAdUnitId(adUnitId).build(),
        )
    }

    override fun getAdapterInfo(): MediatedAdapterInfo = infoProvider.getAdapterInfo(getGoogleMediationNetwork())

    override fun onInvalidate() {
        // The Google ad is destroyed and then dropped, so getAdObject returns null afterwards.
        nativeAd?.destroy()
        nativeAd = null
    }
}
