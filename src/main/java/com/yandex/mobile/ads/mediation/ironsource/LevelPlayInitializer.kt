/*
 * Initializes the IronSource SDK for the given app key and invokes the callback once the SDK
 * signals that initialization is complete.
 */
package com.yandex.mobile.ads.mediation.ironsource

import android.content.Context
import com.ironsource.mediationsdk.IronSource

class LevelPlayInitializer {

    fun initialize(context: Context, appKey: String, onInitialized: () -> Unit) {
        IronSource.init(context, appKey) { onInitialized() }
    }
}
