/*
 * Forwards demand-only banner events for one instance id to the mediation banner listener. A load
 * reports the held layout as the view, and a failure becomes a mediated error.
 */
package com.yandex.mobile.ads.mediation.ironsource

import com.ironsource.mediationsdk.ISDemandOnlyBannerListener
import com.ironsource.mediationsdk.IronSourceError
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener

class IronSourceBannerListener(
    private val instanceId: String,
    private val layoutHolder: IronSourceDemandOnlyBanner.LayoutHolder,
    private val bannerAdapterListener: MediatedBannerAdapterListener,
    private val errorFactory: IronSourceErrorFactory = IronSourceErrorFactory(),
) : ISDemandOnlyBannerListener {

    override fun onBannerAdLoaded(instanceId: String) {
        // An event for another instance id is dropped, so this listener reports only on its own
        // instance.
        if (instanceId == this.instanceId) bannerAdapterListener.onAdLoaded(layoutHolder.layout())
    }

    override fun onBannerAdLoadFailed(instanceId: String, error: IronSourceError) {
        if (instanceId == this.instanceId) bannerAdapterListener.onAdFailedToLoad(errorFactory.createError(error))
    }

    override fun onBannerAdClicked(instanceId: String) {
        if (instanceId == this.instanceId) bannerAdapterListener.onAdClicked()
    }
}
