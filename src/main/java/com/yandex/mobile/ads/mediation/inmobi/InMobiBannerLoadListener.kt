/*
 * Forwards the SDK's banner events to the mediation banner listener, turning a failed request
 * status into a mediated error through the converter.
 */
package com.yandex.mobile.ads.mediation.inmobi

import com.inmobi.ads.BannerAdEventListener
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.monetization.ads.mediation.banner.MediatedBannerAdapter

class InMobiBannerLoadListener(
    private val listener: MediatedBannerAdapter.MediatedBannerAdapterListener,
    private val errorConverter: InMobiAdapterErrorConverter,
) : BannerAdEventListener {

    /**
     * The loaded SDK banner is itself the view handed on as the ad.
     */
    override fun onAdLoadSucceeded(ad: InMobiBanner) = listener.onAdLoaded(ad)

    override fun onAdLoadFailed(ad: InMobiBanner, status: InMobiAdRequestStatus) =
        listener.onAdFailedToLoad(errorConverter.convert(status))

    override fun onAdImpression(ad: InMobiBanner) = listener.onAdImpression()

    override fun onAdClicked(ad: InMobiBanner) = listener.onAdClicked()
}
