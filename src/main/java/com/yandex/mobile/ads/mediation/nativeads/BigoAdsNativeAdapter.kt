/*
 * Adapts BigoAds native ads to the mediation native adapter and bidder-token contracts. loadAd
 * parses the local and server extras and applies the privacy settings. It then checks that both
 * the app id and the slot id are non-empty. If they are, it hands those ids, the bidder token, the
 * response markup and a BigoAdsNativeAdListener to a loader from loaderFactory. The loader's
 * callback stores the NativeAd in the adapter, and getAdObject wraps it with the slot id kept from
 * the last request, so getAdObject yields null until that callback has run. Bidder-token requests
 * go to a controller that is built with the same data parser factory.
 */
package com.yandex.mobile.ads.mediation.nativeads

import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapter
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsAdUnitInfo
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsAssetsCreator
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsBidderTokenLoaderController
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsDataParser
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsDataParser.BigoAdsDataParserFactory
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsErrorFactory
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsFactories
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsLoaderFactory
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsMediatedNativeAdFactory
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsNativeAdListener
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsPrivacyConfigurator
import sg.bigo.ads.api.NativeAd

/**
 * Every collaborator has a default, so the adapter can be built with no arguments. The default
 * bidder-token controller reuses the dataParserFactory argument, so a replacement parser factory
 * reaches both the ad path and the token path.
 */
class BigoAdsNativeAdapter(
    private val errorFactory: BigoAdsErrorFactory = BigoAdsErrorFactory(),
    private val loaderFactory: BigoAdsLoaderFactory = BigoAdsFactories.provideLoaderFactory(),
    private val dataParserFactory: BigoAdsDataParserFactory = BigoAdsDataParserFactory(),
    private val bidderTokenLoaderController: BigoAdsBidderTokenLoaderController = BigoAdsBidderTokenLoaderController(
        bidderTokenProviderFactory = BigoAdsFactories.provideBidderTokenProviderFactory(),
        dataParserFactory = dataParserFactory
    ),
    private val bigoAdsAssetsCreator: BigoAdsAssetsCreator = BigoAdsAssetsCreator(),
    private val bigoAdsMediatedNativeAdFactory: BigoAdsMediatedNativeAdFactory = BigoAdsMediatedNativeAdFactory(),
    private val privacyConfigurator: BigoAdsPrivacyConfigurator = BigoAdsFactories.providePrivacyConfigurator(),
) : MediatedNativeAdapter(), MediatedBidderTokenLoader {

    /**
     * Written at the start of each loadAd, before validation, and read only by getAdObject for the
     * ad unit id.
     */
    private var adRequestInfo: BigoAdsAdUnitInfo? = null
    /**
     * Not cleared when a new load starts, so getAdObject keeps returning the previous ad until the
     * loader callback replaces it.
     */
    private var nativeAd: NativeAd? = null

    override fun getAdObject(): MediatedAdObject? {
        return nativeAd?.let { data: NativeAd ->
            MediatedAdObject(
                data, MediatedAdObjectInfo.Builder()
                    .setAdUnitId(adRequestInfo?.slotId)
                    .build()
            )
        }
    }

    override fun loadAd(
        context: Context,
        mediatedNativeAdapterListener: MediatedNativeAdapterListener,
        localExtras: Map<String, Any?>,
        serverExtras: Map<String, String>
    ) {
        try {
            val dataParser = BigoAdsDataParser(localExtras, serverExtras, 0)
            val adUnitInfo = dataParser.adUnitInfo
            adRequestInfo = adUnitInfo
            val appId = adUnitInfo?.appId
            val slotId = adUnitInfo?.slotId
            val bidderToken = dataParser.bidderToken
            val adResponseMarkup = dataParser.adResponseMarkup

            // Runs before the id check, so privacy settings are applied even for a request that is
            // then rejected.
            privacyConfigurator.configure(
                context = context,
                privacySettings = dataParser.privacySettings)

            // isNullOrEmpty rejects both a missing and an empty value: an appId of "" with a valid
            // slotId still fails here. The error is built from adUnitInfo, which may itself be
            // null.
            if (appId.isNullOrEmpty() || slotId.isNullOrEmpty()) {
                mediatedNativeAdapterListener.onAdFailedToLoad(errorFactory.createError(adUnitInfo))
                return
            }

            val mediatedNativeAdListener = BigoAdsNativeAdListener(
                mediatedAdapterListener = mediatedNativeAdapterListener,
                assetsCreator = bigoAdsAssetsCreator,
                mediatedNativeAdFactory = bigoAdsMediatedNativeAdFactory,
                errorFactory = errorFactory,
                context = context,
            )
            // The callback stores whatever NativeAd the loader delivers; this is the only place
            // nativeAd is assigned.
            val loader = loaderFactory.createLoader(context) {
                this.nativeAd = it
            }
            loader.loadAd(appId, slotId, bidderToken, adResponseMarkup, mediatedNativeAdListener)
        } catch (throwable: Throwable) {
            // Any Throwable thrown above, including from the privacy configurator or the loader,
            // is reported with code 1 and the throwable's message, or "Unknown reason" when it has
            // none.
            MediatedAdRequestError(1, throwable.message ?: "Unknown reason")
                .let(mediatedNativeAdapterListener::onAdFailedToLoad)
        }
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener
    ) {
        // The extras are forwarded as given with a null fourth argument; the controller does all
        // the token work.
        bidderTokenLoaderController.loadBidderToken(context, extras, listener, null)
    }
}
