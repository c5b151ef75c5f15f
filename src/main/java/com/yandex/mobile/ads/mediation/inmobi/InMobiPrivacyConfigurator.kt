package com.yandex.mobile.ads.mediation.inmobi

import com.inmobi.sdk.InMobiSdk

class InMobiPrivacyConfigurator {

    fun configure(userConsent: Boolean?, ageRestrictedUser: Boolean?, childDirected: Boolean?) {
        userConsent?.let { InMobiSdk.updateGDPRConsent(it) }
        if (ageRestrictedUser != null || childDirected != null) {
            // The SDK has one flag for both: a child-directed app restricts as an age-restricted user does.
            InMobiSdk.setIsAgeRestricted(ageRestrictedUser == true || childDirected == true)
        }
    }
}
