/*
 * Forwards Vungle banner events to the host banner listener and converts SDK errors through
 * VungleErrorFactory.
 */
package com.yandex.mobile.ads.mediation.vungle

import android.view.View
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseAdListener
import com.vungle.ads.VungleError

class VungleBannerEventListener(
    private val listener: MediatedBannerAdapterListener,
    private val errorFactory: VungleErrorFactory,
) : BaseAdListener {

    override fun onAdLoaded(baseAd: BaseAd) {
        // The banner ad must itself be a View; the cast throws for any other BaseAd.
        listener.onAdLoaded(baseAd as View)
    }

    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        // A VungleError goes to the Throwable overload, so the SDK's own code and message reach
        // the host.
        listener.onAdFailedToLoad(errorFactory.createError(adError))
    }

    override fun onAdImpression(baseAd: BaseAd) = listener.onAdImpression()

    override fun onAdClicked(baseAd: BaseAd) = listener.onAdClicked()

    override fun onAdLeftApplication(baseAd: BaseAd) = listener.onAdLeftApplication()
}
