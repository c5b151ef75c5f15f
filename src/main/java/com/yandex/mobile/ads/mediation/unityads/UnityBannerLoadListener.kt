/*
 * Translates Unity banner view callbacks into the host banner listener, with one host call for
 * each Unity event.
 */
package com.yandex.mobile.ads.mediation.unityads

import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView

class UnityBannerLoadListener(
    private val listener: MediatedBannerAdapterListener,
    private val errorFactory: UnityErrorFactory,
) : BannerView.IListener {

    /**
     * The loaded BannerView itself is handed to the host as the view to show.
     */
    override fun onBannerLoaded(bannerAdView: BannerView) = listener.onAdLoaded(bannerAdView)

    override fun onBannerShown(bannerAdView: BannerView) = listener.onAdImpression()

    override fun onBannerClick(bannerAdView: BannerView) = listener.onAdClicked()

    /**
     * UnityErrorFactory turns a no-fill code into 3 and any other code into 1.
     */
    override fun onBannerFailedToLoad(bannerAdView: BannerView, errorInfo: BannerErrorInfo) =
        listener.onAdFailedToLoad(errorFactory.createError(errorInfo))

    override fun onBannerLeftApplication(bannerView: BannerView) = listener.onAdLeftApplication()
}
