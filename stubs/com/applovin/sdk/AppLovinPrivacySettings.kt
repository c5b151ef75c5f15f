/*
 * Stand-in for the AppLovin SDK: the user's privacy flags, kept for the whole app.
 */
package com.applovin.sdk

object AppLovinPrivacySettings {

    var hasUserConsent: Boolean? = null
        private set
    var isAgeRestrictedUser: Boolean? = null
        private set

    fun setHasUserConsent(hasUserConsent: Boolean) {
        this.hasUserConsent = hasUserConsent
    }

    fun setIsAgeRestrictedUser(isAgeRestrictedUser: Boolean) {
        this.isAgeRestrictedUser = isAgeRestrictedUser
    }
}
