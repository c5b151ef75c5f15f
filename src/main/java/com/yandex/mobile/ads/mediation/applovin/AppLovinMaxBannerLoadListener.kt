/*
 * Maps MAX banner view callbacks onto the mediated banner listener.
 */
package com.yandex.mobile.ads.mediation.applovin

import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener

class AppLovinMaxBannerLoadListener(
    private val mediatedBannerAdapterListener: MediatedBannerAdapterListener,
    private val errorConverter: AppLovinErrorConverter,
) : MaxAdView.Listener {

    override fun onAdLoaded(adView: MaxAdView) = mediatedBannerAdapterListener.onAdLoaded(adView)

    /**
     * The ad unit id is ignored; the MaxError message becomes the request error's message, or
     * "Unknown reason" when it is null, always with code 1.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) =
        mediatedBannerAdapterListener.onAdFailedToLoad(errorConverter.createLoadError(error.message))

    override fun onAdDisplayed(adView: MaxAdView) = mediatedBannerAdapterListener.onAdImpression()

    /**
     * One click yields onAdClicked followed by onAdLeftApplication.
     */
    override fun onAdClicked(adView: MaxAdView) {
        mediatedBannerAdapterListener.onAdClicked()
        mediatedBannerAdapterListener.onAdLeftApplication()
    }
}
