/*
 * Loads, shows and tracks demand-only rewarded videos, keeping a map from instance id to the
 * listener of its latest load or show. One dispatcher is installed as the SDK's rewarded listener
 * and forwards each event to the mapped listener, or drops it when none is mapped.
 */
package com.yandex.mobile.ads.mediation.ironsource

import android.app.Activity
import android.content.Context
import com.ironsource.mediationsdk.ISDemandOnlyRewardedVideoListener
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceError
import java.util.concurrent.ConcurrentHashMap

/**
 * The SDK takes one demand-only rewarded listener, so callbacks are routed by instance id.
 */
class IronSourceRewardedManager internal constructor(
    private val privacyConfigurator: IronSourcePrivacyConfigurator,
) {

    constructor() : this(IronSourcePrivacyConfigurator())

    /**
     * Holds one entry per instance id; load and show both overwrite it.
     */
    private val listeners = ConcurrentHashMap<String, IronSourceRewardedListenerWrapper>()

    private val dispatcher = object : ISDemandOnlyRewardedVideoListener {
        override fun onRewardedVideoAdLoadSuccess(instanceId: String) {
            listeners[instanceId]?.onRewardedVideoAdLoadSuccess(instanceId)
        }

        override fun onRewardedVideoAdLoadFailed(instanceId: String, error: IronSourceError) {
            listeners[instanceId]?.onRewardedVideoAdLoadFailed(instanceId, error)
        }

        override fun onRewardedVideoAdOpened(instanceId: String) {
            listeners[instanceId]?.onRewardedVideoAdOpened(instanceId)
        }

        override fun onRewardedVideoAdRewarded(instanceId: String) {
            listeners[instanceId]?.onRewardedVideoAdRewarded(instanceId)
        }

        override fun onRewardedVideoAdClosed(instanceId: String) {
            listeners[instanceId]?.onRewardedVideoAdClosed(instanceId)
        }
    }

    fun isLoaded(instanceId: String?): Boolean {
        // A null id is never loaded; otherwise the SDK's availability for that instance decides.
        return instanceId != null && IronSource.isISDemandOnlyRewardedVideoAvailable(instanceId)
    }

    fun load(
        context: Context,
        appKey: String,
        instanceId: String,
        listener: IronSourceRewardedListenerWrapper,
        dataParser: IronSourceMediationDataParser,
    ) {
        privacyConfigurator.configure(context, dataParser.userConsent(), dataParser.ageRestrictedUser())
        IronSource.initISDemandOnly(context, appKey)
        // Registered before the load, so the load events for this id find the listener.
        listeners[instanceId] = listener
        IronSource.setISDemandOnlyRewardedVideoListener(dispatcher)
        IronSource.loadISDemandOnlyRewardedVideo(context, instanceId)
    }

    fun show(activity: Activity, instanceId: String, listener: IronSourceRewardedListenerWrapper) {
        // Show registers the listener again, so show events go to this caller even if another
        // listener took the id after its load.
        listeners[instanceId] = listener
        IronSource.showISDemandOnlyRewardedVideo(instanceId)
    }

    fun invalidate(instanceId: String?, listener: IronSourceRewardedListenerWrapper?) {
        // The two-argument remove leaves a newer listener for the same id in place.
        if (instanceId != null && listener != null) listeners.remove(instanceId, listener)
    }
}
