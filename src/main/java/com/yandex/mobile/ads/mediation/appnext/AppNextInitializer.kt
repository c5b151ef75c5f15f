/*
 * Initializes the AppNext SDK with the application context derived from the given one, so an
 * activity is never handed to the SDK.
 */
package com.yandex.mobile.ads.mediation.appnext

import android.content.Context
import com.appnext.base.Appnext

class AppNextInitializer {

    fun initialize(context: Context) {
        Appnext.init(context.applicationContext)
    }
}
