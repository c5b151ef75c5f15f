/*
 * Creates, loads and destroys demand-only banners, keeping a map from instance id to the listener
 * of its latest load. One dispatcher is installed as the SDK's banner listener and looks up the
 * map on each event; an event for an id with no entry is dropped.
 */
package com.yandex.mobile.ads.mediation.ironsource

import android.app.Activity
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.ISDemandOnlyBannerListener
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceError
import java.util.concurrent.ConcurrentHashMap

/**
 * The SDK takes one demand-only banner listener, so callbacks are routed by instance id.
 */
class IronSourceBannerManager internal constructor(
    private val privacyConfigurator: IronSourcePrivacyConfigurator,
) {

    constructor() : this(IronSourcePrivacyConfigurator())

    /**
     * Holds one listener per instance id; a later load for the same id replaces the earlier
     * listener.
     */
    private val listeners = ConcurrentHashMap<String, IronSourceBannerListener>()

    private val dispatcher = object : ISDemandOnlyBannerListener {
        override fun onBannerAdLoaded(instanceId: String) {
            listeners[instanceId]?.onBannerAdLoaded(instanceId)
        }

        override fun onBannerAdLoadFailed(instanceId: String, error: IronSourceError) {
            listeners[instanceId]?.onBannerAdLoadFailed(instanceId, error)
        }

        override fun onBannerAdClicked(instanceId: String) {
            listeners[instanceId]?.onBannerAdClicked(instanceId)
        }
    }

    fun createBanner(activity: Activity, size: ISBannerSize): IronSourceDemandOnlyBanner.LayoutHolder {
        return IronSourceDemandOnlyBanner.LayoutHolder(IronSource.createBannerForDemandOnly(activity, size))
    }

    fun loadBanner(
        context: Activity,
        applicationKey: String,
        instanceId: String,
        listener: IronSourceBannerListener,
        layoutHolder: IronSourceDemandOnlyBanner.LayoutHolder,
        dataParser: IronSourceMediationDataParser,
    ) {
        // Privacy settings and SDK initialization come first, so they are in place before the
        // banner is loaded.
        privacyConfigurator.configure(context, dataParser.userConsent(), dataParser.ageRestrictedUser())
        IronSource.initISDemandOnly(context, applicationKey)
        // Registered before the load call, so a load event for this id finds its listener.
        listeners[instanceId] = listener
        IronSource.setISDemandOnlyBannerListener(dispatcher)
        IronSource.loadISDemandOnlyBanner(context, layoutHolder.layout(), instanceId)
    }

    fun destroyBanner(instanceId: String?, eventHandler: IronSourceBannerListener?) {
        if (instanceId != null) {
            // Another adapter may have loaded the same instance since; its listener stays.
            if (eventHandler != null) listeners.remove(instanceId, eventHandler)
            // The SDK banner is destroyed even when no listener is given.
            IronSource.destroyISDemandOnlyBanner(instanceId)
        }
    }
}
