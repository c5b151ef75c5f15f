/*
 * Starts the InMobi SDK with an account id and an optional consent flag, or reports success at
 * once if the SDK is already up.
 */
package com.yandex.mobile.ads.mediation.inmobi

import android.content.Context
import com.inmobi.sdk.InMobiSdk

class DefaultInMobiSdkInitializer : InMobiSdkInitializer {

    override fun initialize(
        context: Context,
        accountId: String,
        userConsent: Boolean?,
        onSuccess: () -> Unit,
        onFailure: (Error) -> Unit,
    ) {
        if (InMobiSdk.isSDKInitialized()) {
            onSuccess()
        } else {
            // A null error from init means success, and any other value goes to the failure
            // callback.
            InMobiSdk.init(context.applicationContext, accountId, userConsent) { error ->
                if (error == null) onSuccess() else onFailure(error)
            }
        }
    }
}
