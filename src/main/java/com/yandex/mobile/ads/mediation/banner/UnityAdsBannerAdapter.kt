/*
 * Adapts the Unity Ads network to the mediated banner interface and requires an Activity context.
 * loadBanner parses the game id, placement id, test mode and size, applies privacy settings, then
 * asks the initializer controller to start the SDK. The banner view is created and loaded only
 * inside the initialization-complete callback. A count of invalidations is captured when the load
 * starts and compared in that callback, so no banner is created for a request that was invalidated
 * while initialization was pending. getAdObject wraps the created view and reports the placement
 * id as the ad unit id.
 */
package com.yandex.mobile.ads.mediation.banner

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.yandex.mobile.ads.mediation.unityads.UnityAdSizeConfigurator
import com.yandex.mobile.ads.mediation.unityads.UnityAdapterInfoProvider
import com.yandex.mobile.ads.mediation.unityads.UnityAdsModule
import com.yandex.mobile.ads.mediation.unityads.UnityBannerAdHolder
import com.yandex.mobile.ads.mediation.unityads.UnityBannerLoadListener
import com.yandex.mobile.ads.mediation.unityads.UnityBannerViewFactory
import com.yandex.mobile.ads.mediation.unityads.UnityDataParser
import com.yandex.mobile.ads.mediation.unityads.UnityErrorFactory
import com.yandex.mobile.ads.mediation.unityads.UnityInitializerController
import com.yandex.mobile.ads.mediation.unityads.UnityPrivacyConfigurator

/**
 * Collaborators come in through the internal constructor. The public constructor takes its
 * defaults from UnityAdsModule and from direct constructors.
 */
class UnityAdsBannerAdapter internal constructor(
    private val errorFactory: UnityErrorFactory,
    private val adapterInfoProvider: UnityAdapterInfoProvider,
    private val adSizeConfigurator: UnityAdSizeConfigurator,
    private val privacySettingsConfigurator: UnityPrivacyConfigurator,
    private val initializerController: UnityInitializerController,
    private val viewFactory: UnityBannerViewFactory,
) : MediatedBannerAdapter() {

    /**
     * Null until initialization completes for a request that is still current, and cleared again
     * by onInvalidate.
     */
    private var bannerAd: UnityBannerAdHolder? = null
    /**
     * Holds the placement id from the most recent parse. It is stored before validation, so it may
     * be blank or null.
     */
    private var adUnitId: String? = null
    /**
     * Grows by one on each onInvalidate. loadBanner snapshots this value to detect an invalidation
     * that happens while initialization is pending.
     */
    private var invalidations = 0

    constructor() : this(
        errorFactory = UnityErrorFactory(),
        adapterInfoProvider = UnityAdapterInfoProvider(),
        adSizeConfigurator = UnityAdSizeConfigurator(),
        privacySettingsConfigurator = UnityAdsModule.privacySettingsConfigurator(),
        initializerController = UnityAdsModule.initializerController(),
        viewFactory = UnityAdsModule.viewFactory(),
    )

    override fun getAdObject(): MediatedAdObject? {
        val view = bannerAd?.view() ?: return null
        return MediatedAdObject(
            view,
            MediatedAdObjectInfo.Builder()
                .setAdUnitId(adUnitId)
                .build(),
        )
    }

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return adapterInfoProvider.adapterInfo()
    }

    override fun loadBanner(
        context: Context,
        mediatedBannerAdapterListener: MediatedBannerAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        try {
            val dataParser = UnityDataParser(localExtras, serverExtras)
            // adUnitId is assigned before any check, so a request rejected below still leaves its
            // placement id here.
            val placementInfo = dataParser.placementInfo().also { adUnitId = it.placementId() }
            val gameId = placementInfo.gameId()
            val placementId = placementInfo.placementId()
            val isTestMode = dataParser.isTestMode()
            val mediatedBannerSize = adSizeConfigurator.sizeFor(dataParser)

            // The Activity check runs before parameter validation. A non-Activity context
            // therefore gets the Activity error even when the ids are missing as well.
            if (context !is Activity) {
                mediatedBannerAdapterListener.onAdFailedToLoad(
                    errorFactory.createError("UnityAds SDK requires an Activity context to initialize")
                )
                return
            }

            // Null and blank ids are both rejected. For example, a game id of "  " fails with code
            // 2 just as a missing one does.
            if (gameId == null || gameId.isBlank() ||
                    placementId == null || placementId.isBlank() || mediatedBannerSize == null) {
                mediatedBannerAdapterListener.onAdFailedToLoad(MediatedAdRequestError(
                    2,
                    "Invalid ad request parameters",
                ))
                return
            }

            val consent = dataParser.consent()
            val privacyData = dataParser.privacyData()
            // Privacy settings are applied before initialization starts.
            privacySettingsConfigurator.configure(context, privacyData, consent)
            // For example, if onInvalidate runs before initialization finishes, the counter goes
            // from 0 to 1. The callback then compares 0 with 1 and returns without creating a
            // banner.
            val loadInvalidations = invalidations

            initializerController.initialize(
                context, gameId, isTestMode,
                object : UnityInitializerController.UnityInitListener {

                    override fun onInitializationComplete() {
                        // The banner is created only after initialization completes, and not if
                        // the adapter was invalidated meanwhile. Until then bannerAd is null and
                        // getAdObject returns null.
                        if (loadInvalidations != invalidations) return
                        // The banner is built with the size validated before initialization. The
                        // field is set before load, so onInvalidate can destroy the banner during
                        // loading.
                        val bannerAd = viewFactory
                            .create(context, mediatedBannerSize)
                            .also { this@UnityAdsBannerAdapter.bannerAd = it }

                        val unityLoadParams = UnityBannerAdHolder.UnityLoadParams(placementId)
                        val bannerLoadListener = UnityBannerLoadListener(mediatedBannerAdapterListener, errorFactory)
                        bannerAd.load(unityLoadParams, bannerLoadListener)
                    }

                    // A null reason is replaced with "Unknown reason", and the error is reported
                    // with code 1.
                    override fun onInitializationFailed(reason: String?) {
                        val error = MediatedAdRequestError(
                            1,
                            reason ?: "Unknown reason",
                        )
                        mediatedBannerAdapterListener.onAdFailedToLoad(error)
                    }

                }
            )

        } catch (throwable: Throwable) {
            // Thrown errors go through errorFactory with the throwable's message, which may be
            // null.
            mediatedBannerAdapterListener.onAdFailedToLoad(errorFactory.createError(throwable.message))
        }
    }

    override fun getShouldTrackImpressionAutomatically(): Boolean = false

    override fun onInvalidate() {
        // Incrementing first makes any pending initialization callback from an earlier load see a
        // mismatch and stop.
        invalidations++
        bannerAd?.destroy()
        bannerAd = null
    }

}
