/*
 * Rewarded adapter for AdMob. All loading and showing logic lives in GoogleRewardedAdapterBase;
 * this class only supplies the base's collaborators and the network value the base reads through
 * googleMediationNetwork.
 */
package com.yandex.mobile.ads.mediation.rewarded

import com.yandex.mobile.ads.mediation.google.GoogleDataParserFactory
import com.yandex.mobile.ads.mediation.google.GoogleErrorConverter
import com.yandex.mobile.ads.mediation.google.GoogleFactories
import com.yandex.mobile.ads.mediation.google.GoogleInfoProvider
import com.yandex.mobile.ads.mediation.google.GoogleInitializer
import com.yandex.mobile.ads.mediation.google.GoogleMediationNetwork
import com.yandex.mobile.ads.mediation.google.GoogleRewardedAdapterBase
import com.yandex.mobile.ads.mediation.google.GoogleViewFactory

class AdMobRewardedAdapter internal constructor(
    infoProvider: GoogleInfoProvider,
    dataParserFactory: GoogleDataParserFactory,
    errorConverter: GoogleErrorConverter,
    initializer: GoogleInitializer,
    viewFactory: GoogleViewFactory
) : GoogleRewardedAdapterBase(
    infoProvider,
    dataParserFactory,
    errorConverter,
    initializer,
    viewFactory
) {

    /**
     * No-argument constructor for the mediation host. It differs from the Ad Manager adapter only
     * in passing the AdMob view factory.
     */
    constructor() : this(
        infoProvider = GoogleInfoProvider(),
        dataParserFactory = GoogleDataParserFactory(),
        errorConverter = GoogleErrorConverter(),
        initializer = GoogleFactories.createInitializer(),
        viewFactory = GoogleFactories.adMobViewFactory()
    )

    /**
     * Computed on each read and always ADMOB.
     */
    override val googleMediationNetwork: GoogleMediationNetwork
        get() = GoogleMediationNetwork.ADMOB
}
