/*
 * Reads AppLovin request settings from two extras maps: SDK key, ad unit id, test mode and ad
 * markup from the string server extras, consent flags from local extras, and width and height from
 * either map.
 */
package com.yandex.mobile.ads.mediation.applovin

/**
 * adUnitIdKey names the server extra that holds the ad unit; the public constructor uses zoneId
 * and the MAX subclass uses adUnitId.
 */
open class AppLovinExtrasParser internal constructor(
    private val localExtras: Map<String, Any?>,
    private val serverExtras: Map<String, String>,
    private val adUnitIdKey: String,
) {

    constructor(localExtras: Map<String, Any?>, serverExtras: Map<String, String>) :
        this(localExtras, serverExtras, ZONE_ID)

    fun sdkKey(): String? = serverExtras[SDK_KEY]?.takeIf { it.isNotBlank() }

    /**
     * Null unless the SDK key and the ad unit id are both present and non-blank.
     */
    fun parseRequestParams(): AppLovinRequestParams? {
        val sdkKey = sdkKey() ?: return null
        val adUnitId = serverExtras[adUnitIdKey]?.takeIf { it.isNotBlank() } ?: return null
        return AppLovinRequestParams(sdkKey, adUnitId)
    }

    fun sdkSettings() = AppLovinSdkSettings(parseUserConsent(), parseAgeRestrictedUser())

    /**
     * Only a real Boolean counts; the string "true" gives null.
     */
    fun parseUserConsent(): Boolean? = localExtras[USER_CONSENT] as? Boolean

    fun parseAgeRestrictedUser(): Boolean? = localExtras[AGE_RESTRICTED_USER] as? Boolean

    /**
     * True only for "true" in any letter case; a missing value gives false.
     */
    fun parseTestMode(): Boolean = serverExtras[TEST_MODE].toBoolean()

    fun parseAdMarkup(): String? = serverExtras[AD_MARKUP]

    /**
     * Accepts any value whose text is an integer: Int 320 and "320" both give 320, while 320.0
     * gives null.
     */
    fun localWidth(): Int? = localExtras[WIDTH]?.toString()?.toIntOrNull()

    fun localHeight(): Int? = localExtras[HEIGHT]?.toString()?.toIntOrNull()

    fun serverWidth(): Int? = serverExtras[WIDTH]?.toIntOrNull()

    fun serverHeight(): Int? = serverExtras[HEIGHT]?.toIntOrNull()

    internal companion object {
        const val SDK_KEY = "sdkKey"
        const val ZONE_ID = "zoneId"
        const val AD_UNIT_ID = "adUnitId"
        const val AD_MARKUP = "adMarkup"
        const val TEST_MODE = "testMode"
        const val USER_CONSENT = "userConsent"
        const val AGE_RESTRICTED_USER = "ageRestrictedUser"
        const val WIDTH = "width"
        const val HEIGHT = "height"
    }
}
