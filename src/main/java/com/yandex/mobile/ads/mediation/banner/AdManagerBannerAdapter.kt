/*
 * Provides the Ad Manager banner adapter on top of GoogleBannerAdapter, which handles sizing,
 * parsing, initialization and loading. The no-argument constructor wires default helpers,
 * including the Ad Manager view factory, and the override reports ADMANAGER so the shared parent
 * knows which Google network it serves.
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
 * The parent receives initializer before errorConverter and viewFactory before
 * viewListenerFactory, the reverse of the order taken here, so arguments are matched by type, not
 * position.
 */
class AdManagerBannerAdapter internal constructor(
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
        GoogleFactories.adManagerBannerViewFactory(),
    )

    override val googleMediationNetwork: GoogleMediationNetwork
        get() = GoogleMediationNetwork.ADMANAGER
}
