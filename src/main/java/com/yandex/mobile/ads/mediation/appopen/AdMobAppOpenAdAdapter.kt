/*
 * Supplies the AdMob app-open adapter. The public no-argument constructor builds the default
 * Google helpers and hands them to GoogleAppOpenAdapter, which does the loading and showing. This
 * class only reports ADMOB as the network, and the internal constructor lets other helpers be
 * injected.
 */
package com.yandex.mobile.ads.mediation.appopen

import com.yandex.mobile.ads.mediation.google.GoogleAppOpenAdapter
import com.yandex.mobile.ads.mediation.google.GoogleAppOpenListenerFactory
import com.yandex.mobile.ads.mediation.google.GoogleAppOpenViewFactory
import com.yandex.mobile.ads.mediation.google.GoogleDataParserFactory
import com.yandex.mobile.ads.mediation.google.GoogleErrorConverter
import com.yandex.mobile.ads.mediation.google.GoogleFactories
import com.yandex.mobile.ads.mediation.google.GoogleInfoProvider
import com.yandex.mobile.ads.mediation.google.GoogleInitializer
import com.yandex.mobile.ads.mediation.google.GoogleMediationNetwork

class AdMobAppOpenAdAdapter internal constructor(
    infoProvider: GoogleInfoProvider,
    dataParserFactory: GoogleDataParserFactory,
    initializer: GoogleInitializer,
    errorConverter: GoogleErrorConverter,
    listenerFactory: GoogleAppOpenListenerFactory,
    viewFactory: GoogleAppOpenViewFactory,
) : GoogleAppOpenAdapter(infoProvider, dataParserFactory, errorConverter, initializer, listenerFactory, viewFactory) {

    constructor() : this(
        GoogleInfoProvider(),
        GoogleDataParserFactory(),
        GoogleFactories.createInitializer(),
        GoogleErrorConverter(),
        GoogleAppOpenListenerFactory(),
        GoogleFactories.appOpenViewFactory(),
    )

    override val googleMediationNetwork: GoogleMediationNetwork
        get() = GoogleMediationNetwork.ADMOB
}
