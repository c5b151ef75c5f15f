/*
 * Adapts Mintegral native ads to the mediation native adapter and bidder-token contracts. loadAd
 * turns the extras into MintegralRequestParams. When those params hold ad request params, it
 * passes the app id, the app key, the user consent and a MintegralNativeAdListener to the
 * initializer. loadAd itself never calls loaderFactory; what follows initialization is left to
 * that listener, which receives the adapter itself. State is shared through internal members,
 * including the factories and adObject, which getAdObject wraps with the remembered ad unit id.
 * Bidder tokens come straight from MintegralBidderTokenLoader.
 */
package com.yandex.mobile.ads.mediation.nativeads

import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapter
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.yandex.mobile.ads.mediation.mintegral.MintegralAdRequestParams
import com.yandex.mobile.ads.mediation.mintegral.MintegralAdapterInfoProvider
import com.yandex.mobile.ads.mediation.mintegral.MintegralAssetsCreator
import com.yandex.mobile.ads.mediation.mintegral.MintegralBidderTokenLoader
import com.yandex.mobile.ads.mediation.mintegral.MintegralComponents
import com.yandex.mobile.ads.mediation.mintegral.MintegralErrorFactory
import com.yandex.mobile.ads.mediation.mintegral.MintegralInitializer
import com.yandex.mobile.ads.mediation.mintegral.MintegralLoaderFactory
import com.yandex.mobile.ads.mediation.mintegral.MintegralRequestParams

class MintegralNativeAdapter(
    internal val errorFactory: MintegralErrorFactory,
    private val adapterInfoProvider: MintegralAdapterInfoProvider,
    private val bidderTokenLoader: MintegralBidderTokenLoader,
    internal val mediatedAssetsCreator: MintegralAssetsCreator,
    private val initializer: MintegralInitializer,
    internal val loaderFactory: MintegralLoaderFactory,
) : MediatedNativeAdapter(), MediatedBidderTokenLoader {

    /**
     * No-argument constructor that wires default instances, taking the bidder token provider, the
     * initializer and the loader factory from MintegralComponents.
     */
    constructor() : this(
        errorFactory = MintegralErrorFactory(),
        adapterInfoProvider = MintegralAdapterInfoProvider(),
        bidderTokenLoader = MintegralBidderTokenLoader(MintegralComponents.provideBidderTokenProvider()),
        mediatedAssetsCreator = MintegralAssetsCreator(),
        initializer = MintegralComponents.provideInitializer(),
        loaderFactory = MintegralComponents.provideLoaderFactory(),
    )

    // Set by the native ad listener once the ad has been loaded.
    internal var adObject: Any? = null
    /**
     * Overwritten on every loadAd, with null when the extras lack ad request params, and read only
     * by getAdObject.
     */
    private var adUnitInfo: MintegralAdRequestParams? = null

    override fun getAdObject(): MediatedAdObject? =
        adObject?.let { data ->
            MediatedAdObject(
                adObject = data,
                mediatedAdObjectInfo = MediatedAdObjectInfo.Builder()
                    .setAdUnitId(adUnitInfo?.adUnitId)
                    .build(),
            )
        }

    /**
     * Builds a new MediatedAdapterInfo on every call from constant strings, naming the network as
     * mintegral.
     */
    override fun getAdapterInfo(): MediatedAdapterInfo {
        return MediatedAdapterInfo.Builder()
            .setAdapterVersion("16.8.61.4")
            .setNetworkSdkVersion("MAL_16.8.61")
            .setNetworkName("mintegral")
            .build()
    }

    override fun loadAd(
        context: Context,
        mediatedNativeAdapterListener: MediatedNativeAdapterListener,
        localExtras: Map<String, Any?>,
        serverExtras: Map<String, String>,
    ) {
        // Constructed outside the try block, so an exception from parsing the extras reaches the
        // caller instead of onAdFailedToLoad.
        val requestParams = MintegralRequestParams(localExtras, serverExtras)
        try {
            // also stores the params before the null check, so a request without them resets
            // adUnitInfo to null.
            val adUnit = requestParams.adRequestParams.also {
                adUnitInfo = it
            }
            if (adUnit != null) {
                // The adapter is passed as this, which gives the listener access to its internal
                // members such as adObject, errorFactory and loaderFactory.
                val mediatedNativeAdListener = MintegralNativeAdListener(
                    this,
                    context,
                    adUnit,
                    requestParams.bidToken,
                    mediatedNativeAdapterListener,
                )
                initializer.initialize(
                    context,
                    adUnit.appId,
                    adUnit.appKey,
                    requestParams.userConsent,
                    mediatedNativeAdListener,
                )
            } else {
                // Missing ad request params fail at once, without calling the initializer.
                errorFactory.createInvalidParametersError()
                    .let(mediatedNativeAdapterListener::onAdFailedToLoad)
            }
        } catch (throwable: Throwable) {
            // Any Throwable from building the listener or from initializing is reported with code
            // 2 and its message, or "Failed to load ad" when it has none.
            MediatedAdRequestError(2, throwable.message ?: "Failed to load ad")
                .let(mediatedNativeAdapterListener::onAdFailedToLoad)
        }
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener,
    ) {
        // The extras are not forwarded; the loader receives only the context, the listener and a
        // null third argument.
        bidderTokenLoader.loadBidderToken(context, listener, null)
    }
}
