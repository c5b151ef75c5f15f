/*
 * Adapts a Vungle interstitial to the mediated interstitial contract. loadInterstitial parses the
 * extras into an ad config, rejects the request when the Google API is reported unavailable but
 * required, applies GDPR and CCPA consent, creates the ad, and hands a VungleInterstitialLoad to
 * the initializer, which carries the request on from there. Three fields are shared across calls:
 * the parsed config, the load in flight and the created ad. getAdObject, isLoaded and
 * showInterstitial all read the created ad, so they only produce a result after a load with a
 * valid config. onInvalidate drops the pending load and destroys the ad.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter
import com.vungle.ads.E0_2
import com.vungle.ads.VungleAds
import com.yandex.mobile.ads.mediation.vungle.VungleAdConfig
import com.yandex.mobile.ads.mediation.vungle.VungleDataParser
import com.yandex.mobile.ads.mediation.vungle.VungleFactories
import com.yandex.mobile.ads.mediation.vungle.VungleInitializer
import com.yandex.mobile.ads.mediation.vungle.VungleInterstitialAd
import com.yandex.mobile.ads.mediation.vungle.VungleInterstitialListener
import com.yandex.mobile.ads.mediation.vungle.VungleViewFactory
import com.yandex.mobile.ads.mediation.vungle.VungleAdapterInfoProvider
import com.yandex.mobile.ads.mediation.vungle.VungleBidderTokenProvider
import com.yandex.mobile.ads.mediation.vungle.VungleErrorFactory
import com.yandex.mobile.ads.mediation.vungle.VunglePrivacyConfigurator

/**
 * The internal constructor takes every collaborator so each can be replaced, while the public
 * no-argument constructor below supplies the defaults.
 */
class VungleInterstitialAdapter internal constructor(
    internal val errorFactory: VungleErrorFactory,
    private val adapterInfoProvider: VungleAdapterInfoProvider,
    private val initializer: VungleInitializer,
    private val bidderTokenProvider: VungleBidderTokenProvider,
    private val privacySettingsConfigurator: VunglePrivacyConfigurator,
    private val viewFactory: VungleViewFactory,
) : MediatedInterstitialAdapter(), MediatedBidderTokenLoader {

    /**
     * Overwritten at the start of every load, before any validation, so a request whose config
     * fails to parse leaves it null; getAdObject reads the placement id from it.
     */
    private var adParams: VungleAdConfig? = null
    /**
     * Holds the most recent load given to the initializer, so the next loadInterstitial can fail
     * it before registering its own.
     */
    private var pendingLoad: VungleInterstitialLoad? = null

    /**
     * Null until a load with a valid config creates it through viewFactory, and null again after
     * onInvalidate.
     */
    internal var interstitialAd: VungleInterstitialAd? = null

    constructor() : this(
        errorFactory = VungleErrorFactory(),
        adapterInfoProvider = VungleAdapterInfoProvider(),
        initializer = VungleFactories.createInitializer(),
        bidderTokenProvider = VungleBidderTokenProvider(
            bidderTokenSettings = VungleFactories.createBidderSettings(),
        ),
        privacySettingsConfigurator = VungleFactories.createPrivacyConfigurator(),
        viewFactory = VungleFactories.createViewFactory(),
    )

    /**
     * Returns null while no ad exists; otherwise it wraps the underlying Vungle ad together with
     * the placement id of the last parsed config.
     */
    override fun getAdObject(): MediatedAdObject? {
        val vungleAd = interstitialAd?.ad
        val adUnitId = adParams?.placementId()

        return vungleAd?.let { ad ->
            MediatedAdObject(
                ad,
                MediatedAdObjectInfo.Builder()
                    .setAdUnitId(adUnitId)
                    .build(),
            )
        }
    }

    /**
     * The adapter version is a fixed string, while the network SDK version is read from VungleAds
     * each time this is called.
     */
    override fun getAdapterInfo(): MediatedAdapterInfo {
        return MediatedAdapterInfo.Builder()
            .setAdapterVersion("7.4.2.2")
            .setNetworkName("vungle")
            .setNetworkSdkVersion(VungleAds.getSdkVersion())
            .build()
    }

    /**
     * Returning false turns off automatic impression tracking by the mediation layer for this
     * adapter.
     */
    override fun getShouldTrackImpressionAutomatically(): Boolean {
        return false
    }

    /**
     * False both when no ad has been created and when the created ad has not finished loading.
     */
    override fun isLoaded(): Boolean {
        return interstitialAd?.isAdLoaded ?: false
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener,
    ) {
        // The extras map is not passed on; the provider is called with only the context, the
        // listener and a null third argument.
        bidderTokenProvider.loadBidderToken(context, listener, null)
    }

    override fun loadInterstitial(
        context: Context,
        listener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        // Any throwable from parsing, ad creation, consent setup or the initializer is turned into
        // a load failure through errorFactory.createError, so the caller never receives an
        // exception from this method.
        try {
            val dataParser = VungleDataParser(localExtras, serverExtras)
            val adConfig = dataParser.parseAdConfig()

            adParams = adConfig

            // Both values are nullable. The request fails here only when the Google API is
            // explicitly unavailable and explicitly required; null in either value
            // skips this branch.
            if (dataParser.isGoogleApiAvailable() == false && dataParser.isGoogleApiRequired() == true) {
                val error = MediatedAdRequestError(
                    1,
                    "Failed to load due to the unavailability of the Google API"
                )
                listener.onInterstitialFailedToLoad(error)
                return
            }

            // A null config means the extras could not be parsed into usable parameters, which is
            // reported as an invalid-parameters error.
            if (adConfig != null) {
                val vungleInterstitialListener = VungleInterstitialListener(listener, errorFactory)

                // The ad is created before initialization starts, so isLoaded and getAdObject
                // already refer to this request's ad while the load is in progress.
                interstitialAd = viewFactory.createView(context)

                // Consent is applied before the initializer runs, so it is in place for the load
                // that follows.
                privacySettingsConfigurator.configure(
                    gdprConsent = dataParser.getGdprConsent(),
                    ccpaConsent = dataParser.getCcpaConsent(),
                )

                val appId = adConfig.appId()
                val adUnitId = adConfig.placementId()

                // This placement id comes from the parser directly, separate from the config's
                // placementId, and both are passed to the load object.
                val placementId = dataParser.getPlacementId()

                // A load that is still pending is failed before a new one starts.
                val cancellationError = E0_2()
                // The previous load receives the error's code and localized message before the new
                // load replaces it in pendingLoad.
                pendingLoad?.fail(cancellationError.code, cancellationError.localizedMessage)

                val vungleInterstitialLoad = VungleInterstitialLoad(
                    vungleAdListener = listener,
                    vungleInterstitialAdapter = this@VungleInterstitialAdapter,
                    adUnitID = adUnitId,
                    placementId = placementId,
                    vungleInterstitialListener = vungleInterstitialListener,
                )
                // Registered before initialize is called, so a load that starts in the meantime
                // can still find and fail it.
                pendingLoad = vungleInterstitialLoad

                // The load object is the initializer's callback target, so the outcome of this
                // request is reported through it.
                initializer.initialize(context, appId, vungleInterstitialLoad)
            } else {
                listener.onInterstitialFailedToLoad(errorFactory.createInvalidParametersError())
            }
        } catch (throwable: Throwable) {
            listener.onInterstitialFailedToLoad(errorFactory.createError(throwable))
        }
    }

    /**
     * Clearing pendingLoad without failing it means a later loadInterstitial no longer cancels
     * this request.
     */
    override fun onInvalidate() {
        pendingLoad = null
        interstitialAd?.destroy()
        interstitialAd = null
    }

    /**
     * Does nothing when the ad is missing or not yet loaded; the activity argument is not used.
     */
    override fun showInterstitial(activity: Activity) {
        if (isLoaded()) {
            interstitialAd?.showAd()
        }
    }
}
