/*
 * Applies privacy settings, first obtaining the SDK instance for the key when a key is given.
 */
package com.yandex.mobile.ads.mediation.applovin

import android.content.Context
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk

class AppLovinSdkInitializer {

    fun initialize(context: Context, sdkKey: String?, sdkSettings: AppLovinSdkSettings) {
        sdkKey?.let { AppLovinSdk.getInstance(it, context) }
        initialize(context, sdkSettings.userConsent, sdkSettings.ageRestrictedUser)
    }

    @Suppress("UNUSED_PARAMETER")
    fun initialize(context: Context, userConsent: Boolean?, ageRestrictedUser: Boolean?) {
        // A null flag makes no call, so only the values that are present get written to
        // AppLovinPrivacySettings.
        userConsent?.let(AppLovinPrivacySettings::setHasUserConsent)
        ageRestrictedUser?.let(AppLovinPrivacySettings::setIsAgeRestrictedUser)
    }
}
