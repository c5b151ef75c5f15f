/*
 * Pushes consent flags to the SDK's privacy settings. Only known flags are set, so a null leaves
 * that setting as it was.
 */
package com.yandex.mobile.ads.mediation.mytarget

import com.my.target.common.MyTargetPrivacy

class MyTargetPrivacyConfigurator {

    fun configure(gdprConsent: Boolean?, ccpaConsent: Boolean?) {
        gdprConsent?.let(MyTargetPrivacy::setUserConsent)
        ccpaConsent?.let(MyTargetPrivacy::setCcpaUserConsent)
    }

    /**
     * This shares the GDPR consent setter with configure, so whichever call runs last decides the
     * value.
     */
    fun updateUserConsentIfNeeded(hasUserConsent: Boolean?, isAgeRestricted: Boolean?) {
        hasUserConsent?.let(MyTargetPrivacy::setUserConsent)
        isAgeRestricted?.let(MyTargetPrivacy::setUserAgeRestricted)
    }
}
