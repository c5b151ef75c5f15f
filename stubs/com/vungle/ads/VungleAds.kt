/*
 * Stand-in for the Vungle SDK: initialization, the bidding token and privacy settings.
 */
package com.vungle.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

object VungleAds {

    private var appId: String? = null

    fun getSdkVersion(): String = "7.4.2"

    /**
     * Always posts onSuccess, never onError, unlike Vungle, whose init can fail.
     */
    fun init(context: Context, appId: String, callback: InitializationListener) {
        this.appId = appId
        Handler(Looper.getMainLooper()).post { callback.onSuccess() }
    }

    fun getBiddingToken(context: Context, adSize: VungleAdSize? = null): String =
        listOfNotNull(context.packageName, appId, adSize?.let { "${it.width}x${it.height}" }).joinToString(":")
}

interface InitializationListener {

    fun onSuccess()

    fun onError(vungleError: VungleError)
}

object VunglePrivacySettings {

    var gdprOptIn: Boolean? = null
        private set
    var ccpaOptIn: Boolean? = null
        private set
    var coppaUser: Boolean? = null
        private set

    fun setGDPRStatus(optIn: Boolean) {
        gdprOptIn = optIn
    }

    fun setCCPAStatus(optIn: Boolean) {
        ccpaOptIn = optIn
    }

    fun setCOPPAStatus(isUserCoppa: Boolean) {
        coppaUser = isUserCoppa
    }
}
