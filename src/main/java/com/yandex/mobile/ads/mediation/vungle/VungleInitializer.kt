/*
 * Starts Vungle SDK initialization with the app id and reports the outcome to the given callback.
 */
package com.yandex.mobile.ads.mediation.vungle

import android.content.Context
import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleAds

class VungleInitializer {

    fun initialize(context: Context, appId: String, callback: InitializationListener) {
        VungleAds.init(context, appId, callback)
    }
}
