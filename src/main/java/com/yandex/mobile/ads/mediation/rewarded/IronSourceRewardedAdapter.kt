/*
 * Bridges IronSource rewarded video to the mediation rewarded-adapter contract through an
 * IronSourceRewardedManager. loadRewardedAd parses credentials from the local and server extras,
 * stores the instance id as placementId together with a listener wrapper, and asks the manager to
 * load. isLoaded, showRewardedAd and onInvalidate all reuse those stored values, so a load must
 * come first. Missing credentials or any thrown error end in onRewardedAdFailedToLoad rather than
 * an exception.
 */
package com.yandex.mobile.ads.mediation.rewarded

import android.app.Activity
import android.content.Context

import androidx.annotation.VisibleForTesting

import com.ironsource.mediationsdk.IronSource
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapter
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.yandex.mobile.ads.mediation.ironsource.IronSourceComponents
import com.yandex.mobile.ads.mediation.ironsource.IronSourceErrorFactory
import com.yandex.mobile.ads.mediation.ironsource.IronSourceMediationDataParser
import com.yandex.mobile.ads.mediation.ironsource.IronSourceRewardedListenerWrapper
import com.yandex.mobile.ads.mediation.ironsource.IronSourceRewardedManager

class IronSourceRewardedAdapter @VisibleForTesting internal constructor(
    private val errorFactory: IronSourceErrorFactory,
    private val manager: IronSourceRewardedManager,
) : MediatedRewardedAdapter() {

    private var placementId: String? = null
    private var listenerWrapper: IronSourceRewardedListenerWrapper? = null

    /**
     * Creates the adapter with its default dependencies.
     */
    constructor() : this(
        errorFactory = IronSourceErrorFactory(),
        manager = IronSourceComponents.rewardedManager(),
    )

    override fun getAdObject(): MediatedAdObject? {
        // Builds an ad object only after a load has set placementId and the IronSource SDK returns
        // placement info for it; before any load the result is null.
        val placementId = this.placementId
        if (placementId != null) {
            val placement = IronSource.getRewardedVideoPlacementInfo(placementId)
            if (placement != null) {
                val info = MediatedAdObjectInfo.Builder()
                    .setAdUnitId(placementId)
                    .build()
                return MediatedAdObject(placement, info)
            }
        }
        return null
    }

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return MediatedAdapterInfo.Builder()
            .setAdapterVersion("8.7.0.0")
            .setNetworkName("ironsource")
            .setNetworkSdkVersion("8.7.0.0")
            .build()
    }

    override fun isLoaded(): Boolean {
        // placementId can still be null before a load, and the manager receives it as is.
        return manager.isLoaded(placementId)
    }

    @Suppress("TooGenericExceptionCaught")
    override fun loadRewardedAd(
        context: Context,
        mediatedRewardedAdapterListener: MediatedRewardedAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        try {
            val mediationData = IronSourceMediationDataParser(localExtras, serverExtras)
            val credentials = mediationData.credentials()
            if (credentials != null) {
                val appKey = credentials.appKey()
                val instanceId = credentials.instanceId()
                // placementId is overwritten on every load, even with null, before the null check
                // below.
                this.placementId = instanceId
                if (instanceId != null) {
                    // The wrapper is kept so that onInvalidate and showRewardedAd later pass the
                    // same instance the manager loaded with.
                    val listenerWrapper = IronSourceRewardedListenerWrapper(instanceId, mediatedRewardedAdapterListener)
                    this.listenerWrapper = listenerWrapper
                    manager.load(context, appKey, instanceId, listenerWrapper, mediationData)
                }
            } else {
                val description = "IronSource SDK requires appKey/instanceId parameter to initialize"
                val error = errorFactory.createError(description)
                mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(error)
            }
        } catch (throwable: Throwable) {
            val error = errorFactory.createError(throwable.message)
            mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(error)
        }
    }

    override fun onInvalidate() {
        // Only the wrapper is cleared here, so placementId survives invalidation.
        manager.invalidate(placementId, listenerWrapper)
        listenerWrapper = null
    }

    override fun showRewardedAd(activity: Activity) {
        // Shows only when a load stored both values and the manager reports the placement as
        // loaded; otherwise the call does nothing.
        if (null != placementId && null != listenerWrapper && isLoaded()) {
            manager.show(activity, placementId!!, listenerWrapper!!)
        }
    }
}
