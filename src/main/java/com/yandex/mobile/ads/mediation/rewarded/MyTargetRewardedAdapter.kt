/*
 * Connects the mediation framework's rewarded-ad contract to a MyTarget rewarded-ad holder.
 * loadRewardedAd turns the extras into request parameters, applies consent and test settings,
 * creates a holder through the view factory, keeps it, and starts loading with a listener that
 * wraps the mediation listener. The kept holder and placement id are shared state: isLoaded,
 * showRewardedAd and getAdObject read them, and onInvalidate destroys and clears the holder. Calls
 * made before a load or after invalidation find no holder, so they do nothing or return false or
 * null. Bidder-token loading does not touch this state.
 */
package com.yandex.mobile.ads.mediation.rewarded

import android.app.Activity
import android.content.Context

import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapter
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.yandex.mobile.ads.mediation.mytarget.MyTargetAdapterInfoProvider
import com.yandex.mobile.ads.mediation.mytarget.MyTargetBidderTokenProvider
import com.yandex.mobile.ads.mediation.mytarget.MyTargetComponents
import com.yandex.mobile.ads.mediation.mytarget.MyTargetDataParserFactory
import com.yandex.mobile.ads.mediation.mytarget.MyTargetErrorConverter
import com.yandex.mobile.ads.mediation.mytarget.MyTargetListenerFactory
import com.yandex.mobile.ads.mediation.mytarget.MyTargetPrivacyConfigurator
import com.yandex.mobile.ads.mediation.mytarget.MyTargetRequestParams
import com.yandex.mobile.ads.mediation.mytarget.MyTargetRewardedAdHolder
import com.yandex.mobile.ads.mediation.mytarget.MyTargetRewardedListener
import com.yandex.mobile.ads.mediation.mytarget.MyTargetTestModeConfigurator
import com.yandex.mobile.ads.mediation.mytarget.MyTargetViewFactory

/**
 * Adapter to load rewarded ad via MyTarget SDK.
 */
class MyTargetRewardedAdapter internal constructor(
    private val myTargetAdapterErrorConverter: MyTargetErrorConverter,
    private val myTargetPrivacyConfigurator: MyTargetPrivacyConfigurator,
    private val adapterInfoProvider: MyTargetAdapterInfoProvider,
    private val bidderTokenProvider: MyTargetBidderTokenProvider,
    private val dataParserFactory: MyTargetDataParserFactory,
    private val rewardedAdListenerFactory: MyTargetListenerFactory,
    private val viewFactory: MyTargetViewFactory,
    private val myTargetTestModeConfigurator: MyTargetTestModeConfigurator,
) : MediatedRewardedAdapter(), MediatedBidderTokenLoader {

    /**
     * The no-argument constructor builds the default collaborators, with several of them taken
     * from MyTargetComponents; the internal constructor lets each one be passed in directly.
     */
    constructor() : this(
        myTargetAdapterErrorConverter = MyTargetErrorConverter(),
        myTargetPrivacyConfigurator = MyTargetComponents.providePrivacyConfigurator(),
        adapterInfoProvider = MyTargetAdapterInfoProvider(),
        bidderTokenProvider = MyTargetBidderTokenProvider(bidderTokenProviderFactory = MyTargetComponents.provideBidderTokenProviderFactory()),
        dataParserFactory = MyTargetDataParserFactory(),
        rewardedAdListenerFactory = MyTargetListenerFactory(),
        viewFactory = MyTargetComponents.viewFactory(),
        myTargetTestModeConfigurator = MyTargetComponents.provideTestModeConfigurator()
    )

    /**
     * Set during loadRewardedAd and cleared by onInvalidate.
     */
    private var rewardedAd: MyTargetRewardedAdHolder? = null
    /**
     * Kept only to fill in the ad unit id reported by getAdObject.
     */
    private var placementId: Int? = null

    /**
     * Returns false when no holder exists, for example before loading or after onInvalidate.
     */
    override fun isLoaded(): Boolean {
        return rewardedAd?.isLoaded ?: false
    }

    override fun loadRewardedAd(
        context: Context,
        mediatedRewardedAdapterListener: MediatedRewardedAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        try {
            val requestParams = MyTargetRequestParams(localExtras, serverExtras)
            // The id is stored on every load, even when it is null.
            val placementId = requestParams.getPlacementId().also { this.placementId = it }
            val isTesting = requestParams.isTesting
            val testMode = requestParams.testMode
            // A missing placement id fails the load with code 2, and no holder is created.
            if (placementId != null) {
                // Consent and test mode are set before the holder is created and loaded, so the
                // load request runs with them in effect.
                myTargetPrivacyConfigurator.updateUserConsentIfNeeded(
                    hasUserConsent = requestParams.consent,
                    isAgeRestricted = requestParams.ageRestrictedUser
                )

                myTargetTestModeConfigurator.configureTestIfNeeded(
                    isTesting = isTesting, testMode = testMode
                )

                val rewardedAdHolder = viewFactory.createRewardedAd(context)
                // The holder is stored before loadAd runs, so isLoaded, showRewardedAd and
                // onInvalidate can reach it while it is still loading.
                rewardedAd = rewardedAdHolder
                val loadParams = MyTargetRewardedAdHolder.LoadParams(
                    placementId,
                    requestParams.adMarkup,
                    requestParams.ignoreServerBids,
                    requestParams.extrasData,
                    requestParams.videoPlayerConfig
                )
                rewardedAdHolder.loadAd(
                    loadParams,
                    MyTargetRewardedListener(mediatedRewardedAdapterListener, myTargetAdapterErrorConverter)
                )
            } else {
                mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(
                    MediatedAdRequestError(2, "Invalid ad request parameters")
                )
            }
        } catch (error: Throwable) {
            // Any Throwable from parsing, configuration, holder creation or the loadAd call is
            // reported as code 1, using the exception message or "Unknown reason", and is not
            // rethrown.
            mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(
                MediatedAdRequestError(1, error.message ?: "Unknown reason")
            )
        }
    }

    override fun showRewardedAd(activity: Activity) {
        // Does nothing when no holder exists.
        rewardedAd?.show(activity)
    }

    /**
     * Destroying and then nulling the holder makes later show calls no-ops, makes isLoaded return
     * false, and makes getAdObject return null.
     */
    override fun onInvalidate() {
        rewardedAd?.destroy()
        rewardedAd = null
    }

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return adapterInfoProvider.getAdapterInfo()
    }

    override fun getAdObject(): MediatedAdObject? {
        // Returns null when there is no holder or the holder exposes no ad. Otherwise the stored
        // placement id becomes the ad unit id, so 12345 is reported as "12345".
        val adObject = rewardedAd?.ad ?: return null
        return MediatedAdObject(
            adObject,
            MediatedAdObjectInfo.Builder()
                .setAdUnitId(placementId?.toString())
                .build()
        )
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener
    ) {
        // The request extras are not forwarded, and null is passed as the provider's third
        // argument.
        bidderTokenProvider.loadBidderToken(context, listener, null)
    }
}
