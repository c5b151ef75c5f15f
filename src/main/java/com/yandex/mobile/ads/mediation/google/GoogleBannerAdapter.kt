/*
 * Adapts Google banner views to the mediation banner interface, and the subclass names the
 * network. A load reads the ad unit id and a size from the extras, starts the SDK, and creates and
 * keeps the view. It then hooks a listener to the view and starts loading with a fresh request.
 * The kept view backs the ad object and is destroyed on invalidation.
 */
package com.yandex.mobile.ads.mediation.google

import android.content.Context
import com.google.android.gms.ads.BaseAdView
import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo

abstract class GoogleBannerAdapter internal constructor(
    private val infoProvider: GoogleInfoProvider,
    private val sizeConfigurator: GoogleSizeConfigurator,
    private val dataParserFactory: GoogleDataParserFactory,
    private val initializer: GoogleInitializer,
    private val errorConverter: GoogleErrorConverter,
    private val viewFactory: GoogleBannerViewFactory,
    private val viewListenerFactory: GoogleBannerViewListenerFactory,
) : MediatedBannerAdapter() {

    abstract val googleMediationNetwork: GoogleMediationNetwork

    private var adView: BaseAdView? = null

    override fun loadBanner(
        context: Context,
        listener: MediatedBannerAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        try {
            val dataParser = dataParserFactory.create(localExtras, serverExtras)
            val adUnitId = dataParser.parseAdUnitId()
            // The size comes from the local extras when both sides parse there, and otherwise from
            // the server extras. A side of zero or less gives null; for example, 320 by 0 fails
            // the request.
            val adSize = sizeConfigurator.getAdSize(dataParser)
            if (adUnitId == null || adSize == null) {
                listener.onAdFailedToLoad(errorConverter.createInvalidRequestError())
                return
            }
            initializer.initialize(context)
            val view = viewFactory.createView(context, adUnitId, adSize)
            // The view is kept before loading so that invalidation can destroy it while its load
            // is still running.
            adView = view
            // The listener is set before loadAd so that no callback for this load is missed.
            view.adListener = viewListenerFactory.create(view, listener, errorConverter)
            view.loadAd(viewFactory.createRequest())
        } catch (throwable: Throwable) {
            // A throw from view creation, listener setup or the start of the load fails the
            // request with code 1.
            listener.onAdFailedToLoad(errorConverter.convert(throwable))
        }
    }

    override fun getAdObject(): MediatedAdObject? = adView?.let {
        MediatedAdObject(
            adObject = it,
            mediatedAdObjectInfo = MediatedAdObjectInfo.Builder().setAdUnitId(it.adUnitId).build(),
        )
    }

    override fun getAdapterInfo(): MediatedAdapterInfo = infoProvider.getAdapterInfo(googleMediationNetwork)

    override fun onInvalidate() {
        adView?.destroy()
        adView = null
    }
}
