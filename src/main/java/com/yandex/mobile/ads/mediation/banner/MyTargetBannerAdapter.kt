/*
 * Adapts the myTarget network to the mediated banner interface. loadBanner reads placement, size,
 * consent, test and bidding values from the local and server extras, applies privacy and test-mode
 * settings, then creates a banner and starts its load with a listener that reports back to the
 * mediation listener. The banner and placement id are kept in fields, so getAdObject can later
 * wrap the view with the placement as ad unit id, and onInvalidate destroys the banner.
 * loadBidderToken is a separate path that only resolves a banner size from the extras and
 * delegates token loading. Failures in loadBanner are reported through onAdFailedToLoad rather
 * than thrown.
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
import com.yandex.mobile.ads.mediation.mytarget.MyTargetAdSizeConfigurator
import com.yandex.mobile.ads.mediation.mytarget.MyTargetAdapterInfoProvider
import com.yandex.mobile.ads.mediation.mytarget.MyTargetBannerAd
import com.yandex.mobile.ads.mediation.mytarget.MyTargetBannerLoadListener
import com.yandex.mobile.ads.mediation.mytarget.MyTargetBidderTokenProvider
import com.yandex.mobile.ads.mediation.mytarget.MyTargetComponents
import com.yandex.mobile.ads.mediation.mytarget.MyTargetDataParserFactory
import com.yandex.mobile.ads.mediation.mytarget.MyTargetErrorConverter
import com.yandex.mobile.ads.mediation.mytarget.MyTargetMediationDataParser
import com.yandex.mobile.ads.mediation.mytarget.MyTargetPrivacyConfigurator
import com.yandex.mobile.ads.mediation.mytarget.MyTargetTestModeConfigurator
import com.yandex.mobile.ads.mediation.mytarget.MyTargetViewFactory
import com.yandex.mobile.ads.mediation.mytarget.MyTargetViewListenerFactory

/**
 * The internal constructor receives every collaborator, while the public no-argument constructor
 * below supplies defaults from MyTargetComponents and from direct constructors.
 */
class MyTargetBannerAdapter internal constructor(
    private val errorConverter: MyTargetErrorConverter,
    private val privacyConfigurator: MyTargetPrivacyConfigurator,
    private val adapterInfoProvider: MyTargetAdapterInfoProvider,
    private val adSizeConfigurator: MyTargetAdSizeConfigurator,
    private val bidderTokenLoader: MyTargetBidderTokenProvider,
    private val dataParserFactory: MyTargetDataParserFactory,
    private val viewFactory: MyTargetViewFactory,
    private val viewListenerFactory: MyTargetViewListenerFactory,
    private val testModeConfigurator: MyTargetTestModeConfigurator,
) : MediatedBannerAdapter(), MediatedBidderTokenLoader {

    /**
     * Set in loadBanner once the view is created and cleared by onInvalidate. It is null before
     * any load, after a parameter failure and after invalidation, and in each of those cases
     * getAdObject returns null.
     */
    private var bannerAd: MyTargetBannerAd? = null

    /**
     * Recorded as soon as it is parsed, before validation, so it can be null. getAdObject turns it
     * into the ad unit id string, for example 12345 becomes "12345".
     */
    private var placementId: Int? = null

    constructor() : this(
        MyTargetErrorConverter(),
        MyTargetComponents.providePrivacyConfigurator(),
        MyTargetAdapterInfoProvider(),
        MyTargetAdSizeConfigurator(),
        MyTargetBidderTokenProvider(MyTargetComponents.provideBidderTokenProviderFactory()),
        MyTargetDataParserFactory(),
        MyTargetComponents.viewFactory(),
        MyTargetViewListenerFactory(),
        MyTargetComponents.provideTestModeConfigurator(),
    )

    override fun getAdObject(): MediatedAdObject? {
        val view = bannerAd?.view() ?: return null
        return MediatedAdObject(
            view,
            MediatedAdObjectInfo.Builder()
                .setAdUnitId(placementId?.toString())
                .build(),
        )
    }

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return adapterInfoProvider.getAdapterInfo()
    }

    override fun loadBanner(
        context: Context,
        mediatedBannerAdapterListener: MediatedBannerAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        try {
            val dataParser = MyTargetMediationDataParser(localExtras, serverExtras)
            // The placement is stored on the adapter even when it is null, so getAdObject reports
            // whatever the latest request carried.
            val placementId = dataParser.placementId().also { this.placementId = it }
            val widthDp = dataParser.width()
            val heightDp = dataParser.height()
            val fallbackWidthDp = dataParser.fallbackWidth()
            val fallbackHeightDp = dataParser.fallbackHeight()
            // The explicit size is used only when both width and height are present. For example,
            // a width of 320 with no height falls through to the fallback pair. Either call may
            // return null, and that case is rejected below.
            val mediatedBannerSize = if (widthDp != null && heightDp != null) {
                adSizeConfigurator.sizeFor(context, widthDp, heightDp)
            } else {
                adSizeConfigurator.sizeFor(context, fallbackWidthDp, fallbackHeightDp)
            }
            val isTestMode = dataParser.isTestMode()
            val userId = dataParser.userId()

            // A missing placement or an unresolved size ends the request with code 2 before any
            // SDK settings are touched. Privacy, test mode and banner creation happen only after
            // this check passes.
            if (placementId == null || mediatedBannerSize == null) {
                val error = MediatedAdRequestError(
                    2,
                    "Invalid ad request parameters",
                )
                mediatedBannerAdapterListener.onAdFailedToLoad(error)
                return
            }

            // Consent is applied before the banner is created, so the load below runs with the
            // current settings.
            privacyConfigurator.configure(
                gdprConsent = dataParser.gdprConsent(),
                ccpaConsent = dataParser.ccpaConsent(),
            )

            testModeConfigurator.configure(isTestMode, userId)

            // The field is assigned before loading starts, so getAdObject and onInvalidate can
            // reach the banner while the load is still in progress.
            val bannerAd = viewFactory.createBannerAd(context, mediatedBannerSize)
                .also { this.bannerAd = it }

            // The bidding fields come straight from the parser. The load listener converts SDK
            // errors through errorConverter and forwards the results to the mediation listener.
            bannerAd.load(
                params = MyTargetBannerAd.RequestParams(
                    placementId = placementId,
                    adMarkup = dataParser.adMarkup(),
                    bidId = dataParser.bidId(),
                    bidPrice = dataParser.bidPrice(),
                    bidCurrency = dataParser.currency(),
                ),
                listener = MyTargetBannerLoadListener(mediatedBannerAdapterListener, errorConverter)
            )

        } catch (throwable: Throwable) {
            // Any throwable from parsing, configuration or creation is reported with code 1 and
            // its message, or with "Unknown reason" when the message is null.
            val error = MediatedAdRequestError(
                1,
                throwable.message ?: "Unknown reason",
            )
            mediatedBannerAdapterListener.onAdFailedToLoad(error)
        }
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener,
    ) {
        // Token sizing reads only the "width" and "height" keys. A missing or non-numeric value
        // becomes null, which the configurator may reject.
        val widthDp = extras["width"]?.toIntOrNull()
        val heightDp = extras["height"]?.toIntOrNull()
        val mediatedBannerSize = adSizeConfigurator.sizeFor(context, widthDp, heightDp)

        if (mediatedBannerSize == null) {
            listener.onBidderTokenFailedToLoad("Invalid ad request parameters")
        } else {
            // The configured width and height are copied into a new MediatedBannerSize for the
            // token provider.
            val bannerSize = MediatedBannerSize(mediatedBannerSize.width, mediatedBannerSize.height)
            bidderTokenLoader.loadBidderToken(context, listener, bannerSize)
        }
    }

    override fun getShouldTrackImpressionAutomatically(): Boolean = false

    override fun onInvalidate() {
        // Destroying the banner and dropping the reference makes getAdObject return null
        // afterwards. The stored placement id is left in place.
        bannerAd?.destroy()
        bannerAd = null
    }

}
