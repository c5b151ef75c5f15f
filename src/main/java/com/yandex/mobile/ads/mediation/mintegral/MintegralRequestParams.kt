/*
 * Parses mediation extras once, at construction. Server extras give the ad identifiers, bid token
 * and muted flag; local extras give user consent.
 */
package com.yandex.mobile.ads.mediation.mintegral

class MintegralRequestParams(
    localExtras: Map<String, Any?>,
    private val serverExtras: Map<String, String>,
) {

    /**
     * Null unless the ad unit, app id and app key are all present and non-empty.
     */
    val adRequestParams: MintegralAdRequestParams? = parseAdRequestParams()
    /**
     * An empty bid token counts as none, so callers treat the request as non-bidding.
     */
    val bidToken: String? = serverExtras[BID_TOKEN]?.takeIf { it.isNotEmpty() }
    /**
     * Only a real Boolean counts; a value of any other type gives null.
     */
    val userConsent: Boolean? = localExtras[USER_CONSENT] as? Boolean
    /**
     * String?.toBoolean is true only for "true" in any case; a missing key gives false.
     */
    private val muted = serverExtras[MUTED].toBoolean()

    fun muted(): Boolean = muted

    private fun parseAdRequestParams(): MintegralAdRequestParams? {
        val adUnitId = serverExtras[AD_UNIT_ID]
        val appId = serverExtras[APP_ID]
        val appKey = serverExtras[APP_KEY]
        return if (!adUnitId.isNullOrEmpty() && !appId.isNullOrEmpty() && !appKey.isNullOrEmpty()) {
            // The placement id is optional and is passed through as found, even if empty.
            MintegralAdRequestParams(adUnitId, serverExtras[PLACEMENT_ID], appId, appKey)
        } else {
            null
        }
    }

    private companion object {
        const val AD_UNIT_ID = "ad_unit_id"
        const val PLACEMENT_ID = "placement_id"
        const val APP_ID = "app_id"
        const val APP_KEY = "app_key"
        const val BID_TOKEN = "bid_token"
        const val MUTED = "muted"
        const val USER_CONSENT = "user_consent"
    }
}
