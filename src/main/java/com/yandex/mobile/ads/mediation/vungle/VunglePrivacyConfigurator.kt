/*
 * Applies privacy flags to Vungle's global settings and skips nulls, so unset values stay as they
 * were; age restriction is sent as the COPPA status.
 */
package com.yandex.mobile.ads.mediation.vungle

import com.vungle.ads.VunglePrivacySettings

class VunglePrivacyConfigurator {

    fun configure(gdprConsent: Boolean?, ccpaConsent: Boolean? = null, ageRestricted: Boolean? = null) {
        gdprConsent?.let { VunglePrivacySettings.setGDPRStatus(it) }
        ccpaConsent?.let { VunglePrivacySettings.setCCPAStatus(it) }
        ageRestricted?.let { VunglePrivacySettings.setCOPPAStatus(it) }
    }
}
