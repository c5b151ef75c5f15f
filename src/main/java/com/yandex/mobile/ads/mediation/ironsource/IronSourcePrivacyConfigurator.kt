/*
 * Passes privacy settings to the SDK. Each value is sent only when present, so a null makes no SDK
 * call.
 */
package com.yandex.mobile.ads.mediation.ironsource

import android.content.Context
import com.ironsource.mediationsdk.IronSource

class IronSourcePrivacyConfigurator {

    fun configure(context: Context, userConsent: Boolean?, ageRestrictedUser: Boolean?) {
        userConsent?.let(IronSource::setConsent)
        // The age-restricted flag is sent as child-directed metadata, as the string "true" or
        // "false".
        ageRestrictedUser?.let { IronSource.setMetaData(CHILD_DIRECTED, it.toString()) }
    }

    fun configure(context: Context, gdprApplies: Boolean?, gdprConsent: String?) {
        gdprApplies?.let { IronSource.setMetaData(GDPR_APPLIES, it.toString()) }
        gdprConsent?.let { IronSource.setMetaData(GDPR_CONSENT, it) }
    }

    private companion object {
        const val CHILD_DIRECTED = "is_child_directed"
        const val GDPR_APPLIES = "gdpr_applies"
        const val GDPR_CONSENT = "gdpr_consent"
    }
}
