package com.yandex.mobile.ads.mediation.applovin

import android.content.Context
import com.applovin.sdk.AppLovinSdk

class AppLovinSdkLoader internal constructor(private val mediationProvider: String?) {

    // The ad markup travels with the ad load; an SDK for a bid is set up like any other.
    @Suppress("UNUSED_PARAMETER")
    fun loadSdk(
        context: Context,
        sdkKey: String,
        testMode: Boolean,
        adMarkup: String?,
        onLoaded: (AppLovinLoadedSdk) -> Unit,
    ) {
        val sdk = AppLovinSdk.getInstance(sdkKey, context)
        sdk.isTestMode = testMode
        sdk.mediationProvider = mediationProvider
        sdk.initializeSdk { onLoaded(AppLovinLoadedSdk(sdk)) }
    }
}
