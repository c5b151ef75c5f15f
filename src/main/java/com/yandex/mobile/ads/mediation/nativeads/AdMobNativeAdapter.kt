/*
 * Binds the shared Google native-ad flow to the AdMob network. Loading, data parsing, asset
 * creation and error conversion all live in GoogleNativeAdapterBase. This subclass only supplies
 * the collaborators and reports GoogleMediationNetwork.ADMOB through getGoogleMediationNetwork.
 * Its public constructor differs from the Ad Manager one only in the native ad loader factory,
 * which comes from createAdMobNativeAdLoaderFactory.
 */
package com.yandex.mobile.ads.mediation.nativeads

import com.yandex.mobile.ads.mediation.google.GoogleAdListenerFactory
import com.yandex.mobile.ads.mediation.google.GoogleAssetsCreator
import com.yandex.mobile.ads.mediation.google.GoogleDataParserFactory
import com.yandex.mobile.ads.mediation.google.GoogleErrorConverter
import com.yandex.mobile.ads.mediation.google.GoogleFactories
import com.yandex.mobile.ads.mediation.google.GoogleInfoProvider
import com.yandex.mobile.ads.mediation.google.GoogleInitializer
import com.yandex.mobile.ads.mediation.google.GoogleMediationNetwork
import com.yandex.mobile.ads.mediation.google.GoogleNativeAdLoaderFactory
import com.yandex.mobile.ads.mediation.google.GoogleNativeAdapterBase

/**
 * Adapter for the AdMob's native ads.
 */
class AdMobNativeAdapter internal constructor(
    infoProvider: GoogleInfoProvider,
    errorConverter: GoogleErrorConverter,
    dataParserFactory: GoogleDataParserFactory,
    mediatedAdAssetsCreator: GoogleAssetsCreator,
    adListenerFactory: GoogleAdListenerFactory,
    initializer: GoogleInitializer,
    nativeAdLoaderFactory: GoogleNativeAdLoaderFactory,
) : GoogleNativeAdapterBase(
    infoProvider = infoProvider,
    errorConverter = errorConverter,
    dataParserFactory = dataParserFactory,
    adListenerFactory = adListenerFactory,
    mediatedAdAssetsCreator = mediatedAdAssetsCreator,
    initializer = initializer,
    nativeAdLoaderFactory = nativeAdLoaderFactory,
) {

    /**
     * The default collaborators are shared with the Ad Manager adapter except for the loader
     * factory, which is specific to AdMob.
     */
    constructor() : this(
        infoProvider = GoogleInfoProvider(),
        errorConverter = GoogleErrorConverter(),
        dataParserFactory = GoogleDataParserFactory(),
        adListenerFactory = GoogleAdListenerFactory(),
        mediatedAdAssetsCreator = GoogleAssetsCreator(),
        initializer = GoogleFactories.createInitializer(),
        nativeAdLoaderFactory = GoogleFactories.createAdMobNativeAdLoaderFactory(),
    )

    /**
     * Fixed for this class and returned unchanged by the override below.
     */
    private val mediationNetwork = GoogleMediationNetwork.ADMOB

    override fun getGoogleMediationNetwork() = mediationNetwork
}
