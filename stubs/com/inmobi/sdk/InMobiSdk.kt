/*
 * Stand-in for the InMobi SDK: initialization, privacy flags and bidder tokens.
 */
package com.inmobi.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.Base64

object InMobiSdk {

    private var accountId: String? = null
    private var gdprConsent: Boolean? = null
    private var ageRestricted = false

    fun getVersion(): String = "10.8.2"

    fun init(context: Context, accountId: String, gdprConsent: Boolean?, listener: SdkInitializationListener) {
        this.accountId = accountId
        this.gdprConsent = gdprConsent
        // Init always completes with a null error here, while the InMobi SDK passes an Error when
        // initialization fails.
        Handler(Looper.getMainLooper()).post { listener.onInitializationComplete(null) }
    }

    fun isSDKInitialized(): Boolean = accountId != null

    fun updateGDPRConsent(consent: Boolean) {
        gdprConsent = consent
    }

    fun setIsAgeRestricted(isAgeRestricted: Boolean) {
        ageRestricted = isAgeRestricted
    }

    fun getToken(extras: Map<String, String>?): String? {
        val account = accountId ?: return null
        val text = "$account;consent=$gdprConsent;restricted=$ageRestricted;" +
            extras.orEmpty().entries.joinToString(";")
        return Base64.getEncoder().encodeToString(text.toByteArray())
    }
}

fun interface SdkInitializationListener {

    fun onInitializationComplete(error: Error?)
}
