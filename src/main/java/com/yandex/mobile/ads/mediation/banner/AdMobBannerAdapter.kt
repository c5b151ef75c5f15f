/*
 * Provides the AdMob banner adapter: GoogleBannerAdapter does the sizing, parsing, initialization
 * and loading, and this class supplies default helpers and reports ADMOB as its network. It
 * matches AdManagerBannerAdapter except for the view factory and the network value.
 */
package com.yandex.mobile.ads.mediation.banner

import com.yandex.mobile.ads.mediation.google.GoogleBannerAdapter
import com.yandex.mobile.ads.mediation.google.GoogleBannerViewFactory
import com.yandex.mobile.ads.mediation.google.GoogleBannerViewListenerFactory
import com.yandex.mobile.ads.mediation.google.GoogleDataParserFactory
import com.yandex.mobile.ads.mediation.google.GoogleErrorConverter
import com.yandex.mobile.ads.mediation.google.GoogleFactories
import com.yandex.mobile.ads.mediation.google.GoogleInfoProvider
import com.yandex.mobile.ads.mediation.google.GoogleInitializer
import com.yandex.mobile.ads.mediation.google.GoogleMediationNetwork
import com.yandex.mobile.ads.mediation.google.GoogleSizeConfigurator

/**
 * Parameters arrive in a different order than GoogleBannerAdapter takes them: initializer and
 * errorConverter, and viewFactory and viewListenerFactory, are swapped when forwarded.
 */
class AdMobBannerAdapter internal constructor(
    infoProvider: GoogleInfoProvider,
    sizeConfigurator: GoogleSizeConfigurator,
    dataParserFactory: GoogleDataParserFactory,
    errorConverter: GoogleErrorConverter,
    initializer: GoogleInitializer,
    viewListenerFactory: GoogleBannerViewListenerFactory,
    viewFactory: GoogleBannerViewFactory,
) : GoogleBannerAdapter(infoProvider, sizeConfigurator, dataParserFactory, initializer, errorConverter,
    viewFactory, viewListenerFactory
) {

    constructor() : this(
        GoogleInfoProvider(),
        GoogleSizeConfigurator(),
        GoogleDataParserFactory(),
        GoogleErrorConverter(),
        GoogleFactories.createInitializer(),
        GoogleBannerViewListenerFactory(),
        GoogleFactories.adMobBannerViewFactory(),
    )

    /**
     * This value is what separates AdMob from Ad Manager inside the shared parent.
     */
    override val googleMediationNetwork: GoogleMediationNetwork
        get() = GoogleMediationNetwork.ADMOB
}
