/*
 * Starts a rewarded load for an ad unit and builds a fresh request on each call, using the
 * function given at construction.
 */
package com.yandex.mobile.ads.mediation.google

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class GoogleViewFactory internal constructor(private val requestCreator: () -> AdRequest) {

    fun loadRewardedAd(context: Context, adUnitId: String, callback: RewardedAdLoadCallback) {
        RewardedAd.load(context, adUnitId, requestCreator(), callback)
    }
}
