package com.yandex.mobile.ads.mediation.google

import android.content.Context
import com.google.android.gms.ads.MobileAds

/**
 * Initializes the SDK once per process; loads need not wait for it.
 */
class GoogleInitializer internal constructor() {

    private var initialized = false

    fun initialize(context: Context) {
        if (!initialized) {
            initialized = true
            MobileAds.initialize(context.applicationContext)
        }
    }
}
