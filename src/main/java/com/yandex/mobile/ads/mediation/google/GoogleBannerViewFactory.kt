/*
 * Creates a banner view with the given constructor and sets its ad unit and size. It builds
 * requests with the given builder, so one class serves the view and request kinds that the
 * factories pass in.
 */
package com.yandex.mobile.ads.mediation.google

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.BaseAdView

class GoogleBannerViewFactory internal constructor(
    private val viewCreator: (Context) -> BaseAdView,
    private val requestCreator: () -> AdRequest,
) {

    fun createView(context: Context, adUnitId: String, adSize: AdSize): BaseAdView =
        viewCreator(context).also {
            it.adUnitId = adUnitId
            it.adSize = adSize
        }

    fun createRequest(): AdRequest = requestCreator()
}
