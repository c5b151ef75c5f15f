/*
 * Stand-in for the AppLovin SDK: one SDK instance per SDK key. Initialization completes on the main
 * looper; a bid token is made from the SDK key, the mediation provider and the ad size.
 */
package com.applovin.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.Base64

class AppLovinSdk private constructor(val sdkKey: String, val context: Context) {

    var isTestMode = false
    var mediationProvider: String? = null

    fun initializeSdk(listener: () -> Unit) {
        Handler(Looper.getMainLooper()).post(listener)
    }

    fun getBidToken(adSize: AppLovinAdSize?): String {
        val format = adSize?.let { "${it.width}x${it.height}" } ?: "fullscreen"
        val source = listOfNotNull(sdkKey, mediationProvider, format).joinToString(":")
        return Base64.getEncoder().encodeToString(source.toByteArray())
    }

    companion object {
        const val VERSION = "13.0.0"
        const val MEDIATION_PROVIDER_MAX = "max"

        private val instances = mutableMapOf<String, AppLovinSdk>()

        fun getInstance(sdkKey: String, context: Context): AppLovinSdk =
            instances.getOrPut(sdkKey) { AppLovinSdk(sdkKey, context.applicationContext) }
    }
}
