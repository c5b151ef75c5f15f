/*
 * Builds a new banner listener on each call, tying one view to one mediation listener and one
 * converter.
 */
package com.yandex.mobile.ads.mediation.google

import android.view.View
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener

class GoogleBannerViewListenerFactory {

    fun create(view: View, listener: MediatedBannerAdapterListener, errorConverter: GoogleErrorConverter) =
        GoogleBannerViewListener(view, listener, errorConverter)
}
