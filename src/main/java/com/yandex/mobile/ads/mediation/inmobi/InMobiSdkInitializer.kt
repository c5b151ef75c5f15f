/*
 * Declares SDK initialization by account id and optional consent, reporting through success or
 * failure callbacks.
 */
package com.yandex.mobile.ads.mediation.inmobi

import android.content.Context

interface InMobiSdkInitializer {

    fun initialize(
        context: Context,
        accountId: String,
        userConsent: Boolean?,
        onSuccess: () -> Unit,
        onFailure: (Error) -> Unit,
    )
}
