/*
 * Reads typed values from mediation extras on demand. Server extras are strings parsed to Int or
 * Boolean; local extras are cast and give null on a wrong type.
 */
package com.yandex.mobile.ads.mediation.mytarget

class MyTargetMediationDataParser(
    private val localExtras: Map<String, Any?>,
    private val serverExtras: Map<String, String>,
) {

    /**
     * A non-numeric placement, such as "abc", gives null.
     */
    fun placementId(): Int? = serverExtras[PLACEMENT_ID]?.toIntOrNull()

    /**
     * Local width and height must already be Int; a string such as "320" gives null.
     */
    fun width(): Int? = localExtras[WIDTH] as? Int

    fun height(): Int? = localExtras[HEIGHT] as? Int

    /**
     * Server width and height are a separate source under the same keys, parsed from strings.
     */
    fun fallbackWidth(): Int? = serverExtras[WIDTH]?.toIntOrNull()

    fun fallbackHeight(): Int? = serverExtras[HEIGHT]?.toIntOrNull()

    /**
     * True only for "true" in any case; a missing key gives false.
     */
    fun isTestMode(): Boolean = serverExtras[TEST_MODE].toBoolean()

    fun userId(): String? = localExtras[USER_ID] as? String

    fun gdprConsent(): Boolean? = localExtras[USER_CONSENT] as? Boolean

    fun ccpaConsent(): Boolean? = localExtras[CCPA_CONSENT] as? Boolean

    /**
     * The bid values are returned raw, so an empty string stays empty.
     */
    fun adMarkup(): String? = serverExtras[AD_MARKUP]

    fun bidId(): String? = serverExtras[BID_ID]

    fun bidPrice(): String? = serverExtras[BID_PRICE]

    fun currency(): String? = serverExtras[CURRENCY]

    private companion object {
        const val PLACEMENT_ID = "placement_id"
        const val WIDTH = "width"
        const val HEIGHT = "height"
        const val TEST_MODE = "test_mode"
        const val USER_ID = "user_id"
        const val USER_CONSENT = "user_consent"
        const val CCPA_CONSENT = "ccpa_consent"
        const val AD_MARKUP = "ad_markup"
        const val BID_ID = "bid_id"
        const val BID_PRICE = "bid_price"
        const val CURRENCY = "currency"
    }
}

class MyTargetDataParserFactory
