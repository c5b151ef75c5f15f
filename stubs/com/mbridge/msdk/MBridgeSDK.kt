/*
 * Stand-in for the Mintegral SDK: the SDK object, initialized once with the app's id and key.
 */
package com.mbridge.msdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.mbridge.msdk.out.SDKInitStatusListener

class MBridgeSDK internal constructor() {

    var appId: String? = null
        private set
    var consentStatus: Boolean? = null
        private set

    fun getMBConfigurationMap(appId: String, appKey: String): Map<String, String> =
        mapOf(APP_ID to appId, APP_KEY to appKey)

    fun setConsentStatus(context: Context, consent: Boolean) {
        consentStatus = consent
    }

    fun init(configuration: Map<String, String>, context: Context, listener: SDKInitStatusListener?) {
        appId = configuration[APP_ID]
        // Init always succeeds here without checking the key, while the Mintegral SDK can call
        // onInitFail instead.
        Handler(Looper.getMainLooper()).post { listener?.onInitSuccess() }
    }

    private companion object {
        const val APP_ID = "appId"
        const val APP_KEY = "appKey"
    }
}
