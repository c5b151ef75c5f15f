/*
 * Translates AppLovin banner view callbacks into calls on the mediated banner listener, using the
 * error converter for failures.
 */
package com.yandex.mobile.ads.mediation.applovin

import com.applovin.adview.AppLovinAdView
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener

class AppLovinBannerLoadListener(
    private val mediatedBannerAdapterListener: MediatedBannerAdapterListener,
    private val errorConverter: AppLovinErrorConverter,
) : AppLovinAdView.Listener {

    override fun onAdLoaded(adView: AppLovinAdView) = mediatedBannerAdapterListener.onAdLoaded(adView)

    /**
     * The numeric code only enters the message: code 7 becomes "AppLovin error code: 7" with
     * request error code 1.
     */
    override fun onAdLoadFailed(errorCode: Int) =
        mediatedBannerAdapterListener.onAdFailedToLoad(errorConverter.createLoadError("AppLovin error code: $errorCode"))

    override fun onAdDisplayed(adView: AppLovinAdView) = mediatedBannerAdapterListener.onAdImpression()

    /**
     * One click reports clicked and then left-application, in that order.
     */
    override fun onAdClicked(adView: AppLovinAdView) {
        mediatedBannerAdapterListener.onAdClicked()
        mediatedBannerAdapterListener.onAdLeftApplication()
    }
}
