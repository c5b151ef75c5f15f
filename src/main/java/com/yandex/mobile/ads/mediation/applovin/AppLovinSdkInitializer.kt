package com.yandex.mobile.ads.mediation.applovin

import android.content.Context
import com.applovin.sdk.AppLovinPrivacySettings

class AppLovinSdkInitializer {

    @Suppress("UNUSED_PARAMETER")
    fun initialize(context: Context, userConsent: Boolean?, ageRestrictedUser: Boolean?) {
        userConsent?.let(AppLovinPrivacySettings::setHasUserConsent)
        ageRestrictedUser?.let(AppLovinPrivacySettings::setIsAgeRestrictedUser)
    }
}
