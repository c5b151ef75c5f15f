/*
 * Stand-in for the myTarget SDK: the user's privacy choices the SDK is told about.
 */
package com.my.target.common

object MyTargetPrivacy {

    var userConsent: Boolean? = null
        private set
    var ccpaUserConsent: Boolean? = null
        private set
    var userAgeRestricted: Boolean? = null
        private set

    @JvmStatic
    fun setUserConsent(consent: Boolean) {
        userConsent = consent
    }

    @JvmStatic
    fun setCcpaUserConsent(consent: Boolean) {
        ccpaUserConsent = consent
    }

    @JvmStatic
    fun setUserAgeRestricted(restricted: Boolean) {
        userAgeRestricted = restricted
    }
}
