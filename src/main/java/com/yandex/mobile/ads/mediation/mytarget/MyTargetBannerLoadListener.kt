/*
 * Forwards banner view events to the mediation banner listener. On load the view itself is passed
 * as the banner, and no-ad errors are converted. A show is reported as an impression, and a click
 * as a click followed by leaving the application.
 */
package com.yandex.mobile.ads.mediation.mytarget

import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.my.target.ads.MyTargetView
import com.my.target.common.models.AdLoadingError

class MyTargetBannerLoadListener(
    private val listener: MediatedBannerAdapterListener,
    private val errorConverter: MyTargetErrorConverter,
) : MyTargetView.MyTargetViewListener {

    override fun onLoad(view: MyTargetView) {
        listener.onAdLoaded(view)
    }

    override fun onNoAd(error: AdLoadingError, view: MyTargetView) {
        listener.onAdFailedToLoad(errorConverter.convert(error))
    }

    override fun onShow(view: MyTargetView) {
        listener.onAdImpression()
    }

    override fun onClick(view: MyTargetView) {
        listener.onAdClicked()
        listener.onAdLeftApplication()
    }
}

class MyTargetViewListenerFactory
