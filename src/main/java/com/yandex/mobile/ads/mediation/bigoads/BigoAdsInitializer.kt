/*
 * Starts the Bigo SDK with an app id, or calls back at once if the SDK is already running.
 */
package com.yandex.mobile.ads.mediation.bigoads

import android.content.Context
import sg.bigo.ads.BigoAdSdk
import sg.bigo.ads.api.AdConfig

class BigoAdsInitializer {

    fun initialize(context: Context, appId: String, onInitialized: () -> Unit) {
        // Once the SDK is up, a different app id on a later call is ignored.
        if (BigoAdSdk.isInitialized()) {
            onInitialized()
        } else {
            val config = AdConfig.Builder().setAppId(appId).build()
            BigoAdSdk.initialize(context.applicationContext, config) { onInitialized() }
        }
    }
}
