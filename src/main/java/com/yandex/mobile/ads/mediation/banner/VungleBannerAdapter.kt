/*
 * Adapts the Vungle network to the mediated banner interface and to bidder token loading.
 * loadBanner parses the ad config and size, refuses the request when a required Google API is
 * unavailable or parameters are missing, creates the banner holder and applies consent. It then
 * hands a new VungleBannerLoader to the initializer, and that loader receives the adapter itself
 * along with the placement, bid markup and event listener. Only one loader is tracked at a time,
 * and a pending one is failed before its replacement is stored. getAdObject wraps the holder's
 * view with the parsed placement id, and onInvalidate destroys the holder.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context
import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.banner.MediatedBannerSize
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.vungle.ads.E0_2
import com.vungle.ads.VungleAds
import com.yandex.mobile.ads.mediation.vungle.VungleAdConfig
import com.yandex.mobile.ads.mediation.vungle.VungleAdSizeConfigurator
import com.yandex.mobile.ads.mediation.vungle.VungleAdapterInfoProvider
import com.yandex.mobile.ads.mediation.vungle.VungleBannerEventListener
import com.yandex.mobile.ads.mediation.vungle.VungleBidderTokenProvider
import com.yandex.mobile.ads.mediation.vungle.VungleDataParser
import com.yandex.mobile.ads.mediation.vungle.VungleErrorFactory
import com.yandex.mobile.ads.mediation.vungle.VungleFactories
import com.yandex.mobile.ads.mediation.vungle.VungleInitializer
import com.yandex.mobile.ads.mediation.vungle.VunglePrivacyConfigurator
import com.yandex.mobile.ads.mediation.vungle.VungleViewFactory

/**
 * errorFactory and bannerAd are internal rather than private, so other code in the same module can
 * read them. The loader created below is given this adapter.
 */
class VungleBannerAdapter internal constructor(
    internal val errorFactory: VungleErrorFactory,
    private val sizeConfigurator: VungleAdSizeConfigurator,
    private val initializer: VungleInitializer,
    private val adapterInfoProvider: VungleAdapterInfoProvider,
    private val bidderTokenProvider: VungleBidderTokenProvider,
    private val privacySettingsConfigurator: VunglePrivacyConfigurator,
    private val viewFactory: VungleViewFactory,
) : MediatedBannerAdapter(), MediatedBidderTokenLoader {

    /**
     * Assigned in loadBanner after validation and cleared by onInvalidate. getAdObject returns
     * null whenever it is null.
     */
    internal var bannerAd: VungleBannerAdHolder? = null
    /**
     * Holds the parsed config of the latest request, which is kept even when the size check then
     * fails.
     */
    private var placementInfo: VungleAdConfig? = null
    /**
     * Holds the loader of the most recent request, so that the next loadBanner can fail it.
     */
    private var bannerLoader: VungleBannerLoader? = null

    constructor() : this(
        errorFactory = VungleErrorFactory(),
        sizeConfigurator = VungleAdSizeConfigurator(),
        initializer = VungleFactories.createInitializer(),
        adapterInfoProvider = VungleAdapterInfoProvider(),
        bidderTokenProvider = VungleBidderTokenProvider(VungleFactories.createBidderSettings()),
        privacySettingsConfigurator = VungleFactories.createPrivacyConfigurator(),
        viewFactory = VungleFactories.createViewFactory(),
    )

    override fun getAdObject(): MediatedAdObject? {
        val view = bannerAd?.view() ?: return null
        return MediatedAdObject(
            view,
            MediatedAdObjectInfo.Builder()
                .setAdUnitId(placementInfo?.placementId())
                .build(),
        )
    }

    /**
     * Adapter info is built here, and the network SDK version is read from VungleAds on each call.
     */
    override fun getAdapterInfo(): MediatedAdapterInfo {
        return MediatedAdapterInfo.Builder()
            .setAdapterVersion("7.4.2.2")
            .setNetworkName("vungle")
            .setNetworkSdkVersion(VungleAds.getSdkVersion())
            .build()
    }

    override fun loadBanner(
        context: Context,
        mediatedBannerAdapterListener: MediatedBannerAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        try {
            val dataParser = VungleDataParser(localExtras, serverExtras)

            val placementInfo = dataParser.parseAdConfig().also {
                this.placementInfo = it
            }
            val adSize = sizeConfigurator.sizeFor(dataParser)

            // Comparing with false and with true treats a null result as no match. The request
            // therefore stops here only when availability is explicitly false and the requirement
            // is explicitly true.
            if (dataParser.isGoogleApiAvailable() == false && dataParser.isGoogleApiRequired() == true) {
                mediatedBannerAdapterListener.onAdFailedToLoad(
                    MediatedAdRequestError(
                        1,
                        "Failed to load due to the unavailability of the Google API"
                    )
                )
                return
            }

            // A missing config or unresolved size fails through errorFactory. This check comes
            // after the Google API check, and no holder is created.
            if (placementInfo == null || adSize == null) {
                mediatedBannerAdapterListener.onAdFailedToLoad(errorFactory.createInvalidParametersError())
                return
            }

            // The holder is created before privacy is configured and before the initializer runs.
            bannerAd = viewFactory.createBannerAd(context, adSize)

            privacySettingsConfigurator.configure(dataParser.getGdprConsent(), dataParser.getCcpaConsent())

            val appId = placementInfo.appId()
            val placementId = placementInfo.placementId()
            // The ad markup is passed to the loader as the bid token.
            val bidToken = dataParser.parseAdMarkup()
            val bannerEventListener = VungleBannerEventListener(
                mediatedBannerAdapterListener, errorFactory,
            )
            // A pending load from an earlier request is failed before a new one starts.
            val cancelError = E0_2()
            // On the first request bannerLoader is null and nothing is failed. Otherwise the
            // earlier loader receives the code and localizedMessage of a new E0_2.
            bannerLoader?.fail(cancelError.code, cancelError.localizedMessage)
            // The new loader is stored before initialize is called, so a loadBanner reached during
            // initialization finds it and fails it. It is then passed to the initializer together
            // with the app id.
            VungleBannerLoader(
                mediatedBannerAdapterListener, this, placementId,
                bidToken, bannerEventListener,
            ).apply {
                bannerLoader = this
            }.also {
                initializer.initialize(context, appId, it)
            }
        } catch (throwable: Throwable) {
            // The whole throwable goes to errorFactory, not just its message.
            mediatedBannerAdapterListener.onAdFailedToLoad(errorFactory.createError(throwable))
        }
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener,
    ) {
        // Token requests have no local extras, so the size comes only from the given extras map.
        val dataParser = VungleDataParser(emptyMap(), extras)
        val adSize = sizeConfigurator.sizeFor(dataParser)

        if (adSize == null) {
            listener.onBidderTokenFailedToLoad("Invalid ad request parameters")
        } else {
            // The resolved width and height are copied into a MediatedBannerSize for the token
            // provider.
            val mediatedBannerSize = MediatedBannerSize(adSize.width, adSize.height)
            bidderTokenProvider.loadBidderToken(context, listener, mediatedBannerSize)
        }
    }

    override fun getShouldTrackImpressionAutomatically(): Boolean {
        return false
    }

    override fun onInvalidate() {
        // Destroying the holder and clearing the field makes getAdObject return null afterwards.
        bannerAd?.destroy()
        bannerAd = null
    }

}
