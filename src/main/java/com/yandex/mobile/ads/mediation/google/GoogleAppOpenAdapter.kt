/*
 * Adapts Google app open ads to the mediation app open interface, and the subclass names the
 * Google network. A load parses the ad unit id, starts the SDK and asks the view factory to load.
 * The loaded ad is kept in one field that drives isLoaded, show and the ad object, and that field
 * is cleared on invalidation. A bad id, a Google error or a thrown exception each reaches the
 * listener as a single failure call.
 */
package com.yandex.mobile.ads.mediation.google

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.monetization.ads.mediation.appopen.MediatedAppOpenAdapter
import com.monetization.ads.mediation.appopen.MediatedAppOpenAdapterListener
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo

abstract class GoogleAppOpenAdapter internal constructor(
    private val infoProvider: GoogleInfoProvider,
    private val dataParserFactory: GoogleDataParserFactory,
    private val errorConverter: GoogleErrorConverter,
    private val initializer: GoogleInitializer,
    private val listenerFactory: GoogleAppOpenListenerFactory,
    private val viewFactory: GoogleAppOpenViewFactory,
) : MediatedAppOpenAdapter() {

    abstract val googleMediationNetwork: GoogleMediationNetwork

    /**
     * This field stays null until a load succeeds and becomes null again after invalidation; a
     * later successful load replaces it.
     */
    private var appOpenAd: AppOpenAd? = null

    override fun loadAppOpenAd(
        context: Context,
        listener: MediatedAppOpenAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        try {
            val adUnitId = dataParserFactory.create(localExtras, serverExtras).parseAdUnitId()
            // A missing or blank id fails at once, before the SDK is touched.
            if (adUnitId == null) {
                listener.onAppOpenAdFailedToLoad(errorConverter.createInvalidRequestError())
                return
            }
            initializer.initialize(context)
            val appOpenListener = listenerFactory.create(listener)
            viewFactory.loadAppOpenAd(context, adUnitId, object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    // The show callbacks are attached before the ad is stored, so events from any
                    // later show reach the listener.
                    ad.fullScreenContentCallback = appOpenListener
                    appOpenAd = ad
                    listener.onAppOpenAdLoaded()
                }

                override fun onAdFailedToLoad(error: LoadAdError) =
                    listener.onAppOpenAdFailedToLoad(errorConverter.convert(error))
            })
        } catch (throwable: Throwable) {
            // Anything thrown while parsing, starting the SDK or starting the load becomes an
            // unknown error with code 1.
            listener.onAppOpenAdFailedToLoad(errorConverter.convert(throwable))
        }
    }

    override fun isLoaded() = appOpenAd != null

    override fun showAppOpenAd(activity: Activity) {
        // This does nothing when no ad is loaded.
        appOpenAd?.show(activity)
    }

    override fun getAdObject(): MediatedAdObject? = appOpenAd?.let {
        MediatedAdObject(
            adObject = it,
            mediatedAdObjectInfo = MediatedAdObjectInfo.Builder().setAdUnitId(it.adUnitId).build(),
        )
    }

    override fun getAdapterInfo(): MediatedAdapterInfo = infoProvider.getAdapterInfo(googleMediationNetwork)

    override fun onInvalidate() {
        appOpenAd?.fullScreenContentCallback = null
        appOpenAd = null
    }
}
