/*
 * Pushes the privacy flags into the Bigo SDK as GDPR and COPPA consent. A null flag is skipped,
 * and this code leaves that setting untouched.
 */
package com.yandex.mobile.ads.mediation.bigoads

import android.content.Context
import sg.bigo.ads.BigoAdSdk
import sg.bigo.ads.api.ConsentOptions

open class BigoAdsPrivacyConfigurator {

    open fun configure(context: Context, privacySettings: BigoAdsPrivacySettings) {
        privacySettings.userConsent?.let { BigoAdSdk.setUserConsent(context, ConsentOptions.GDPR, it) }
        // COPPA consent means the user is not a child.
        privacySettings.isAgeRestrictedUser?.let { BigoAdSdk.setUserConsent(context, ConsentOptions.COPPA, !it) }
    }
}
