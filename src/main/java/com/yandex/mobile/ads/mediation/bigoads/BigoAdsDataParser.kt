/*
 * Reads a Bigo request's settings out of two maps: the app and slot ids, bidder token and bid
 * markup come from the string-valued server extras, and the two privacy flags come from the
 * untyped local extras. Each derived property is a getter, so every read looks the maps up again
 * and builds a fresh value.
 */
package com.yandex.mobile.ads.mediation.bigoads

class BigoAdsDataParser(
    private val localExtras: Map<String, Any?>,
    private val serverExtras: Map<String, String>,
    val adType: Int,
) {

    val adUnitInfo: BigoAdsAdUnitInfo?
        get() = BigoAdsAdUnitInfo(serverExtras[APP_ID], serverExtras[SLOT_ID])

    val bidderToken: String?
        get() = serverExtras[BIDDER_TOKEN]

    val adResponseMarkup: String?
        get() = serverExtras[AD_RESPONSE]

    /**
     * A flag that is missing or is not a Boolean becomes null instead of failing the cast; for
     * example the string "true" gives null.
     */
    val privacySettings: BigoAdsPrivacySettings
        get() = BigoAdsPrivacySettings(
            userConsent = localExtras[USER_CONSENT] as? Boolean,
            isAgeRestrictedUser = localExtras[AGE_RESTRICTED_USER] as? Boolean,
        )

    class BigoAdsDataParserFactory {

        fun create(
            localExtras: Map<String, Any?>,
            serverExtras: Map<String, String>,
            adType: Int,
        ) = BigoAdsDataParser(localExtras, serverExtras, adType)
    }

    private companion object {
        const val APP_ID = "app_id"
        const val SLOT_ID = "slot_id"
        const val BIDDER_TOKEN = "bidder_token"
        const val AD_RESPONSE = "ad_response"
        const val USER_CONSENT = "user_consent"
        const val AGE_RESTRICTED_USER = "is_age_restricted_user"
    }
}

data class BigoAdsAdUnitInfo(val appId: String?, val slotId: String?)

data class BigoAdsPrivacySettings(val userConsent: Boolean?, val isAgeRestrictedUser: Boolean?)
