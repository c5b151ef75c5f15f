/*
 * Adapts LevelPlay rewarded ads to the mediation rewarded-adapter contract and also supports
 * prefetching through the same load path. loadRewardedAd parses the extras, applies GDPR settings
 * and stores the instance id. Once LevelPlayInitializer calls back, it asks the
 * LevelPlayRewardedController to load with a LevelPlayRewardedListener. prefetchAd first stores a
 * prefetch wrapper, then calls loadRewardedAd with a no-op mediation listener, so the wrapper is
 * picked up when the rewarded listener is built. instanceId, rewardedListener and prefetchListener
 * are the shared state that show, isLoaded and onInvalidate read.
 */
package com.yandex.mobile.ads.mediation.rewarded

import android.app.Activity
import android.content.Context

import androidx.annotation.VisibleForTesting

import com.ironsource.mediationsdk.IronSource
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.monetization.ads.mediation.base.prefetch.MediatedAdapterPrefetchListener
import com.monetization.ads.mediation.base.prefetch.MediatedAdapterPrefetcher
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapter
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.yandex.mobile.ads.mediation.ironsource.IronSourceComponents
import com.yandex.mobile.ads.mediation.ironsource.IronSourceErrorFactory
import com.yandex.mobile.ads.mediation.ironsource.IronSourcePrefetchTracker
import com.yandex.mobile.ads.mediation.ironsource.IronSourcePrivacyConfigurator
import com.yandex.mobile.ads.mediation.ironsource.LevelPlayAdapterInfoProvider
import com.yandex.mobile.ads.mediation.ironsource.LevelPlayInitializer
import com.yandex.mobile.ads.mediation.ironsource.LevelPlayMediationDataParser
import com.yandex.mobile.ads.mediation.ironsource.LevelPlayPrefetchListenerWrapper
import com.yandex.mobile.ads.mediation.ironsource.LevelPlayRewardedController
import com.yandex.mobile.ads.mediation.ironsource.LevelPlayRewardedListener
import com.yandex.mobile.ads.mediation.ironsource.NoOpRewardedAdapterListener

class LevelPlayRewardedAdapter @VisibleForTesting internal constructor(
    private val errorFactory: IronSourceErrorFactory,
    private val initializer: LevelPlayInitializer,
    private val adapterInfoProvider: LevelPlayAdapterInfoProvider,
    private val privacySettingsConfigurator: IronSourcePrivacyConfigurator,
    private val levelPlayRewardedController: LevelPlayRewardedController,
) : MediatedRewardedAdapter(), MediatedAdapterPrefetcher {

    private var instanceId: String? = null
    private var rewardedListener: LevelPlayRewardedListener? = null
    private var prefetchListener: LevelPlayPrefetchListenerWrapper? = null

    /**
     * Creates the adapter with its default dependencies.
     */
    constructor() : this(
        errorFactory = IronSourceErrorFactory(),
        initializer = IronSourceComponents.levelPlayInitializer(),
        adapterInfoProvider = LevelPlayAdapterInfoProvider(),
        privacySettingsConfigurator = IronSourceComponents.privacySettingsConfigurator(),
        levelPlayRewardedController = IronSourceComponents.rewardedController(),
    )

    override fun getAdObject(): MediatedAdObject? {
        // Returns an ad object only when an instance id was stored and IronSource reports
        // placement info for it; otherwise the result is null.
        val instanceId = this.instanceId
        if (instanceId != null) {
            val placement = IronSource.getRewardedVideoPlacementInfo(instanceId)
            if (placement != null) {
                val info = MediatedAdObjectInfo.Builder()
                    .setAdUnitId(instanceId)
                    .build()
                return MediatedAdObject(placement, info)
            }
        }
        return null
    }

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return MediatedAdapterInfo.Builder()
            .setAdapterVersion("8.7.0.0")
            .setNetworkName("levelplay")
            .setNetworkSdkVersion("8.7.0.0")
            .build()
    }

    override fun getShouldTrackImpressionAutomatically(): Boolean {
        // Always false, so automatic impression tracking is turned off for this adapter.
        return false
    }

    override fun isLoaded(): Boolean {
        // Loaded state comes from the controller, not from the stored instance id.
        return levelPlayRewardedController.isLoaded()
    }

    @Suppress("TooGenericExceptionCaught")
    override fun loadRewardedAd(
        context: Context,
        mediatedRewardedAdapterListener: MediatedRewardedAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        try {
            val mediationData = LevelPlayMediationDataParser(localExtras, serverExtras)
            val credentials = mediationData.credentials()

            // Privacy settings are applied on every load before the credential check, so they are
            // set even when credentials are missing and the load then fails.
            privacySettingsConfigurator.configure(
                context = context,
                gdprApplies = mediationData.gdprApplies(),
                gdprConsent = mediationData.gdprConsent(),
            )

            if (credentials != null) {
                val appKey = credentials.appKey()
                val instanceId = credentials.instanceId()
                // Stored before initialization completes, so getAdObject and showRewardedAd see
                // the id of the latest load.
                this.instanceId = instanceId

                // The listener is created while none exists for this mediation listener, so a
                // load after a prefetch reports to the host's listener. It captures the prefetch
                // wrapper current when it is built; later loads with the same listener reuse it.
                if (rewardedListener?.listener !== mediatedRewardedAdapterListener) {
                    rewardedListener = LevelPlayRewardedListener(
                        listener = mediatedRewardedAdapterListener,
                        errorFactory = errorFactory,
                        prefetchListener = prefetchListener
                    )
                }

                // Loading waits for the initializer callback, and the ?.let skips the load if
                // onInvalidate cleared the listener before the callback ran.
                initializer.initialize(context, appKey) {
                    rewardedListener?.let {
                        levelPlayRewardedController.load(it, instanceId)
                    }
                }
            } else {
                val description = "IronSource SDK requires appKey/instanceId parameter to initialize"
                val error = errorFactory.createError(description)
                mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(error)
            }
        } catch (throwable: Throwable) {
            // Any Throwable from parsing, privacy setup or initialization is reported as a load
            // failure carrying its message.
            val error = errorFactory.createError(throwable.message)
            mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(error)
        }
    }

    override fun onInvalidate() {
        // The controller is given the current listener before both listener fields are cleared, so
        // the next load or prefetch builds fresh ones.
        levelPlayRewardedController.invalidate(rewardedListener)
        rewardedListener = null
        prefetchListener = null
    }

    override fun prefetchAd(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedAdapterPrefetchListener,
    ) {
        // Must be set before the loadRewardedAd call below, because the rewarded listener reads
        // prefetchListener when it is created; each prefetch gets a new IronSourcePrefetchTracker.
        prefetchListener = LevelPlayPrefetchListenerWrapper(listener, IronSourcePrefetchTracker())
        // Local extras are empty and the prefetch extras act as server extras, while a
        // NoOpRewardedAdapterListener stands in for the mediation listener.
        loadRewardedAd(context, NoOpRewardedAdapterListener(), emptyMap(), extras)
    }

    override fun showRewardedAd(activity: Activity) {
        val instanceId = this.instanceId
        // Needs both a stored id and a live listener, so after onInvalidate the call does nothing.
        if (instanceId != null && rewardedListener != null) {
            levelPlayRewardedController.show(activity, instanceId, rewardedListener!!)
        }
    }
}
