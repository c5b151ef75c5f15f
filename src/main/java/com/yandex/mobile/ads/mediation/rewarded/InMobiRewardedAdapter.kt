/*
 * Adapts InMobi rewarded ads to the mediation rewarded-adapter contract. Almost every call is
 * delegated to one InMobiFullscreenAdapter, while bidder tokens go through a separate
 * InMobiBidderTokenLoader. On load, the mediation listener is wrapped in an
 * InMobiRewardedListenerWrapper that carries the shared error converter and rewarded-info parser.
 * Ad object, adapter info and loaded state are read back from the fullscreen adapter, so they
 * reflect whatever its last load produced. onInvalidate hands teardown to that same object.
 */
package com.yandex.mobile.ads.mediation.rewarded

import android.app.Activity
import android.content.Context

import androidx.annotation.VisibleForTesting

import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapter
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.yandex.mobile.ads.mediation.inmobi.InMobiAdRequestFactory
import com.yandex.mobile.ads.mediation.inmobi.InMobiAdapterErrorConverter
import com.yandex.mobile.ads.mediation.inmobi.InMobiBidderTokenLoader
import com.yandex.mobile.ads.mediation.inmobi.InMobiComponents
import com.yandex.mobile.ads.mediation.inmobi.InMobiDataParser
import com.yandex.mobile.ads.mediation.inmobi.InMobiFullscreenAdapter
import com.yandex.mobile.ads.mediation.inmobi.InMobiRewardedInfoParser
import com.yandex.mobile.ads.mediation.inmobi.InMobiRewardedListenerWrapper

/**
 * Fields are declared without a primary constructor, so the test constructor and the default
 * constructor must each assign all four of them.
 */
class InMobiRewardedAdapter : MediatedRewardedAdapter, MediatedBidderTokenLoader {

    private val fullscreenAdapter: InMobiFullscreenAdapter
    private val tokenLoader: InMobiBidderTokenLoader
    private val rewardedInfoParser: InMobiRewardedInfoParser
    private val errorConverter: InMobiAdapterErrorConverter

    /**
     * Lets tests inject every collaborator, and each one is stored exactly as given.
     */
    @VisibleForTesting
    internal constructor(
        inMobiFullscreenAdapter: InMobiFullscreenAdapter,
        inMobiBidderTokenLoader: InMobiBidderTokenLoader,
        inMobiRewardedInfoParser: InMobiRewardedInfoParser,
        inMobiAdapterErrorConverter: InMobiAdapterErrorConverter,
    ) {
        fullscreenAdapter = inMobiFullscreenAdapter
        tokenLoader = inMobiBidderTokenLoader
        rewardedInfoParser = inMobiRewardedInfoParser
        errorConverter = inMobiAdapterErrorConverter
    }

    /**
     * Creates the adapter with its default dependencies; the data parser and SDK initializer are shared.
     */
    constructor() {
        val dataParser = InMobiDataParser()
        val sdkInitializer = InMobiComponents.sdkInitializer()
        val adRequestFactory = InMobiComponents.adRequestFactory()
        val advertiserInfo = InMobiComponents.advertiserInfo()
        val contextFactory = InMobiComponents.contextFactory()
        // The fullscreen adapter gets its own new InMobiAdRequestFactory, while the
        // adRequestFactory taken from InMobiComponents goes only to the token loader.
        fullscreenAdapter = InMobiFullscreenAdapter(
            contextFactory = contextFactory,
            adRequestFactory = InMobiAdRequestFactory(),
            sdkInitializer = sdkInitializer,
            advertiserInfo = advertiserInfo,
            dataParser = dataParser,
        )
        tokenLoader = InMobiBidderTokenLoader(
            sdkInitializer = sdkInitializer,
            adRequestFactory = adRequestFactory,
            dataParser = dataParser,
        )
        rewardedInfoParser = InMobiRewardedInfoParser()
        errorConverter = InMobiAdapterErrorConverter()
    }

    override fun getAdObject(): MediatedAdObject? {
        return fullscreenAdapter.adObject()
    }

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return fullscreenAdapter.adapterInfo()
    }

    override fun getShouldTrackImpressionAutomatically(): Boolean {
        // Always false, so automatic impression tracking is turned off for this adapter.
        return false
    }

    override fun isLoaded(): Boolean {
        return fullscreenAdapter.isLoaded()
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener
    ) {
        // bannerSize is passed as null, and the context, extras and listener are forwarded
        // unchanged.
        tokenLoader.loadBidderToken(
            context = context,
            extras = extras,
            listener = listener,
            bannerSize = null,
        )
    }

    override fun loadRewardedAd(
        context: Context,
        mediatedRewardedAdapterListener: MediatedRewardedAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        // A new listener wrapper is built on every load, but the error converter and rewarded-info
        // parser it receives are the adapter's single instances created at construction.
        fullscreenAdapter.loadAd(
            context = context,
            localExtras = localExtras,
            serverExtras = serverExtras,
            listener = InMobiRewardedListenerWrapper(
                listener = mediatedRewardedAdapterListener,
                errorConverter = errorConverter,
                rewardedInfoParser = rewardedInfoParser,
            )
        )
    }

    override fun onInvalidate() {
        fullscreenAdapter.invalidate()
    }

    override fun showRewardedAd(activity: Activity) {
        // The activity argument is not passed on, so showing relies only on the state the
        // fullscreen adapter kept from loadAd.
        fullscreenAdapter.show()
    }
}
