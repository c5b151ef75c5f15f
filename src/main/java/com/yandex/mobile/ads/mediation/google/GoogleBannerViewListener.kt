/*
 * Forwards a banner view's events to the mediation banner listener. A load is reported with the
 * view this listener was built for, and a failure passes through the error converter.
 */
package com.yandex.mobile.ads.mediation.google

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener

class GoogleBannerViewListener internal constructor(
    private val view: View,
    private val listener: MediatedBannerAdapterListener,
    private val errorConverter: GoogleErrorConverter,
) : AdListener() {

    override fun onAdLoaded() = listener.onAdLoaded(view)

    override fun onAdFailedToLoad(error: LoadAdError) = listener.onAdFailedToLoad(errorConverter.convert(error))

    override fun onAdClicked() = listener.onAdClicked()

    override fun onAdImpression() = listener.onAdImpression()

    /**
     * Opening the ad counts as the user leaving the app.
     */
    override fun onAdOpened() = listener.onAdLeftApplication()
}
