/*
 * Starts a Google app open load and builds a fresh request on each call, using the function this
 * factory was given.
 */
package com.yandex.mobile.ads.mediation.google

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

class GoogleAppOpenViewFactory internal constructor(private val requestCreator: () -> AdRequest) {

    fun loadAppOpenAd(context: Context, adUnitId: String, callback: AppOpenAd.AppOpenAdLoadCallback) {
        AppOpenAd.load(context, adUnitId, requestCreator(), callback)
    }
}
