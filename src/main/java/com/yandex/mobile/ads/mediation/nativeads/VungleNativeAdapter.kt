/*
 * Loads a Vungle native ad for the mediation host. loadAd parses the local and server extras and
 * rejects the request when the Google API is required but unavailable. Otherwise it builds a
 * content listener and a native ad loader, applies privacy settings and starts VungleAds.init with
 * a VungleInitCallback that carries the loader parameters. The loader's callback stores the ad in
 * loadedNativeAd, which getAdObject wraps with the placement ID from parsedParams. Only one init
 * callback is tracked at a time, and a new request fails the older one before replacing it.
 */
package com.yandex.mobile.ads.mediation.nativeads

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapter
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.vungle.ads.E0_2
import com.vungle.ads.NativeAd
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleError
import com.yandex.mobile.ads.mediation.vungle.VungleAdapterInfoProvider
import com.yandex.mobile.ads.mediation.vungle.VungleAdConfig
import com.yandex.mobile.ads.mediation.vungle.VungleBidderTokenProvider
import com.yandex.mobile.ads.mediation.vungle.VungleDataParser
import com.yandex.mobile.ads.mediation.vungle.VungleErrorFactory
import com.yandex.mobile.ads.mediation.vungle.VungleFactories
import com.yandex.mobile.ads.mediation.vungle.VungleNativeListenerFactory
import com.yandex.mobile.ads.mediation.vungle.VungleNativeLoaderFactory
import com.yandex.mobile.ads.mediation.vungle.VunglePrivacyConfigurator

class VungleNativeAdapter internal constructor(
    private val errorFactory: VungleErrorFactory,
    private val bidderTokenProvider: VungleBidderTokenProvider,
    private val privacySettingsConfigurator: VunglePrivacyConfigurator,
    private val vungleNativeListenerFactory: VungleNativeListenerFactory,
    private val vungleNativeAdLoaderFactory: VungleNativeLoaderFactory,
    private val adapterInfoProvider: VungleAdapterInfoProvider
) : MediatedNativeAdapter(), MediatedBidderTokenLoader {

    /**
     * Set only by the native ad loader's callback, so it stays null until an ad arrives and
     * getAdObject returns null before that.
     */
    private var loadedNativeAd: NativeAd? = null
    /**
     * Replaced on every request that has a valid config; being internal, other code in the module
     * can read or set it.
     */
    internal var nativeAdLoader: VungleNativeAdLoader? = null
    private var parsedParams: VungleAdConfig? = null
    /**
     * Callback of the most recent init; it is kept so that a later request can fail its listener.
     */
    private var initCallback: VungleInitCallback? = null

    constructor() : this(
        errorFactory = VungleErrorFactory(),
        bidderTokenProvider = VungleBidderTokenProvider(
            VungleFactories.createBidderSettings()
        ),
        privacySettingsConfigurator = VungleFactories.createPrivacyConfigurator(),
        vungleNativeListenerFactory = VungleNativeListenerFactory(),
        vungleNativeAdLoaderFactory = VungleFactories.nativeAdLoaderFactory(),
        adapterInfoProvider = VungleAdapterInfoProvider()
    )

    /**
     * The placement ID comes from the last parsed config; if that config was null, the ad object
     * is built with no ad unit ID.
     */
    override fun getAdObject(): MediatedAdObject? {
        return loadedNativeAd?.let { ad ->
            MediatedAdObject(
                ad,
                MediatedAdObjectInfo.Builder().setAdUnitId(parsedParams?.placementId()).build()
            )
        }
    }

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return MediatedAdapterInfo.Builder()
            .setAdapterVersion("7.4.2.2")
            .setNetworkName("vungle")
            .setNetworkSdkVersion(VungleAds.getSdkVersion())
            .build()
    }

    override fun loadAd(
        context: Context,
        mediatedNativeAdapterListener: MediatedNativeAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        try {
            val dataParser = VungleDataParser(
                localExtras,
                serverExtras
            )

            val adConfig = dataParser.parseAdConfig()
            // Stored before the checks below, so parsedParams follows the latest parsed request
            // even when that request then fails.
            parsedParams = adConfig

            when {
                // Both results are nullable, so only an explicit false for availability together
                // with an explicit true for requirement fails here. For example, false with true
                // gives error code 1, while null with true falls through to the config check.
                dataParser.isGoogleApiAvailable() == false && dataParser.isGoogleApiRequired() == true -> {
                    val message = "Failed to load due to the unavailability of the Google API"
                    mediatedNativeAdapterListener.onAdFailedToLoad(MediatedAdRequestError(1, message))
                }

                adConfig != null -> {
                    val adContentListener =
                        vungleNativeListenerFactory.create(
                            VungleAdRequestState(),
                            errorFactory,
                            mediatedNativeAdapterListener
                        )

                    val nativeAdLoaderParams =
                        VungleNativeAdLoader.Params(adConfig.placementId(), dataParser.parseAdMarkup())
                    // The context must be an Activity; any other context makes the cast throw, and
                    // the catch below reports it as a load error.
                    nativeAdLoader = vungleNativeAdLoaderFactory.create(context as Activity) { unifiedAd ->
                        loadedNativeAd = unifiedAd
                    }

                    // Consent and age restriction are set before init starts.
                    privacySettingsConfigurator.configure(
                        dataParser.getGdprConsent(),
                        ageRestricted = dataParser.parseAgeRestrictedUser()
                    )

                    // A pending initialization from an earlier request is reported as failed
                    initCallback?.let { previousCallback ->
                        val vungleError: VungleError = E0_2()
                        previousCallback.listener.onAdFailedToLoad(vungleError.errorMessage)
                    }

                    val newCallback = VungleInitCallback(
                        adContentListener,
                        this@VungleNativeAdapter,
                        nativeAdLoaderParams
                    )
                    // Stored before init is called, so a request that arrives while this init is
                    // pending can fail this callback.
                    initCallback = newCallback
                    VungleAds.init(context, adConfig.appId(), newCallback)
                }

                else -> {
                    // Reached when parseAdConfig returned null.
                    mediatedNativeAdapterListener.onAdFailedToLoad(errorFactory.createInvalidParametersError())
                }
            }
        } catch (error: Throwable) {
            // Any throwable from parsing, the cast or the init setup ends as one failed-load
            // callback rather than an exception to the caller.
            mediatedNativeAdapterListener.onAdFailedToLoad(errorFactory.createError(error))
        }
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener
    ) {
        // The third argument passed to the provider is null.
        bidderTokenProvider.loadBidderToken(context, listener, null)
    }
}
