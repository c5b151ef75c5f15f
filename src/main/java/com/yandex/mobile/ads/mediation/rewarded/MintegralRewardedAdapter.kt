/*
 * Adapts Mintegral rewarded ads to the mediation rewarded-adapter contract and loads bidder
 * tokens. loadRewardedAd reads ad data, the mute flag and the bid id from the extras. It then
 * builds a MintegralLoadCallback bound to this adapter and starts MintegralInitializer, keeping
 * the Closeable that comes back. getAdObject, isLoaded and showRewardedAd all read rewardedAd, so
 * they stay null, false or inert until the callback fills it. onInvalidate destroys the ad and
 * closes the handle.
 */
package com.yandex.mobile.ads.mediation.rewarded

import android.app.Activity
import android.content.Context

import androidx.annotation.VisibleForTesting

import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapter
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.yandex.mobile.ads.mediation.mintegral.MintegralAdRequestParams
import com.yandex.mobile.ads.mediation.mintegral.MintegralAdapterInfoProvider
import com.yandex.mobile.ads.mediation.mintegral.MintegralBidderTokenLoader
import com.yandex.mobile.ads.mediation.mintegral.MintegralComponents
import com.yandex.mobile.ads.mediation.mintegral.MintegralErrorFactory
import com.yandex.mobile.ads.mediation.mintegral.MintegralInitializer
import com.yandex.mobile.ads.mediation.mintegral.MintegralRequestParams
import com.yandex.mobile.ads.mediation.mintegral.MintegralRewardedAd
import com.yandex.mobile.ads.mediation.mintegral.MintegralRewardedListenerWrapper
import com.yandex.mobile.ads.mediation.mintegral.MintegralViewFactory

import java.io.Closeable

/**
 * errorFactory and viewFactory are internal, like rewardedAd, so other code in this module that
 * holds the adapter can reach them; the load callback is handed this adapter.
 */
class MintegralRewardedAdapter @VisibleForTesting internal constructor(
    internal val errorFactory: MintegralErrorFactory,
    private val adapterInfoProvider: MintegralAdapterInfoProvider,
    private val bidderTokenLoader: MintegralBidderTokenLoader,
    private val initializer: MintegralInitializer,
    internal val viewFactory: MintegralViewFactory,
) : MediatedRewardedAdapter(), MediatedBidderTokenLoader {

    // Set by the load callback once the ad has been created.
    internal var rewardedAd: MintegralRewardedAd? = null
    /**
     * Replaced on every load, even with null; getAdObject reports its placement id as the ad unit
     * id.
     */
    private var adData: MintegralAdRequestParams? = null
    /**
     * Holds the handle from the latest initializer call until onInvalidate closes and clears it.
     */
    private var loadHandle: Closeable? = null

    /**
     * Creates the adapter with its default dependencies.
     */
    constructor() : this(
        errorFactory = MintegralErrorFactory(),
        adapterInfoProvider = MintegralAdapterInfoProvider(),
        bidderTokenLoader = MintegralBidderTokenLoader(MintegralComponents.provideBidderTokenProvider()),
        initializer = MintegralComponents.provideInitializer(),
        viewFactory = MintegralComponents.viewFactory(),
    )

    override fun getAdObject(): MediatedAdObject? {
        // The ad object wraps the loaded ad's handler; with no ad or no handler the result is
        // null.
        val ad = rewardedAd?.adHandler()
        return if (ad != null) {
            MediatedAdObject(
                ad,
                MediatedAdObjectInfo.Builder()
                    .setAdUnitId(adData?.placementId)
                    .build()
            )
        } else {
            null
        }
    }

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return MediatedAdapterInfo.Builder()
            .setAdapterVersion("16.9.41.0")
            .setNetworkName("mintegral")
            .setNetworkSdkVersion("MAL_16.9.41")
            .build()
    }

    /**
     * False both before the callback sets rewardedAd and after onInvalidate clears it.
     */
    override fun isLoaded(): Boolean = rewardedAd?.isLoaded() ?: false

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener
    ) {
        // Extras are not forwarded: the loader gets only the context, the listener and null for
        // its last argument.
        bidderTokenLoader.loadBidderToken(context, listener, null)
    }

    @Suppress("TooGenericExceptionCaught")
    override fun loadRewardedAd(
        context: Context,
        mediatedRewardedAdapterListener: MediatedRewardedAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        // Created before the try block, so only the calls after it are covered by the catch below.
        val requestParams = MintegralRequestParams(localExtras, serverExtras)

        try {
            // Replaces the stored adData even when the new value is null.
            val adData = requestParams.adRequestParams.also {
                this.adData = it
            }
            val muted = requestParams.muted()
            val bidId = requestParams.bidToken

            if (adData != null) {
                // The wrapper and callback are built per load, and the callback receives both
                // listeners plus this adapter so that it can store the created ad.
                val rewardedListener = MintegralRewardedListenerWrapper(mediatedRewardedAdapterListener, errorFactory)

                val callback = MintegralLoadCallback(
                    adapter = this,
                    context = context,
                    adUnitId = adData.adUnitId,
                    placementId = adData.placementId,
                    bidId = bidId,
                    rewardedListener = rewardedListener,
                    mediatedRewardedAdapterListener = mediatedRewardedAdapterListener
                )
                // The handle of the latest load is kept so that onInvalidate can close it.
                loadHandle = initializer.initialize(
                    context = context,
                    appId = adData.appId,
                    appKey = adData.appKey,
                    muted = muted,
                    callback = callback
                )
            } else {
                // Missing ad data is reported with the factory's invalid-parameters error instead
                // of being thrown.
                mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(errorFactory.createInvalidParametersError())
            }
        } catch (throwable: Throwable) {
            // Falls back to a fixed message when the throwable has none, and the error is built
            // directly with code 2 rather than through errorFactory.
            val errorMessage = throwable.message ?: "Failed to load ad"
            val error = MediatedAdRequestError(2, errorMessage)
            mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(error)
        }
    }

    override fun onInvalidate() {
        // The ad is destroyed before the load handle is closed, and both fields are nulled so that
        // later isLoaded, getAdObject and showRewardedAd see no ad.
        rewardedAd?.destroy()
        rewardedAd = null
        loadHandle?.close()
        loadHandle = null
    }

    override fun showRewardedAd(activity: Activity) {
        // Does nothing when no ad has been set, and the activity argument is not passed to the ad.
        rewardedAd?.show()
    }

}
