/*
 * Reads Vungle request data from the two extras maps. Ids and markup come from server extras, and
 * sizes come from local extras first, then from server extras. Consent and age flags come from
 * local extras only.
 */
package com.yandex.mobile.ads.mediation.vungle

class VungleDataParser(
    private val localExtras: Map<String, Any>,
    private val serverExtras: Map<String, String>,
) {

    fun parseAdConfig(): VungleAdConfig? {
        // A missing or blank app id or placement id makes the whole config null, so no config is
        // built from partial ids.
        val appId = serverExtras[APP_ID]?.takeIf { it.isNotBlank() } ?: return null
        val placementId = getPlacementId() ?: return null
        return VungleAdConfig(appId, placementId)
    }

    fun getPlacementId(): String? = serverExtras[PLACEMENT_ID]?.takeIf { it.isNotBlank() }

    /**
     * The markup is returned as is and may be null or blank.
     */
    fun parseAdMarkup(): String? = serverExtras[AD_MARKUP]

    /**
     * as? binds tighter than ?:, so only a real Int in local extras counts; a local String "320"
     * is ignored and the server value "320" is parsed instead.
     */
    fun width(): Int? = localExtras[WIDTH] as? Int ?: serverExtras[WIDTH]?.toIntOrNull()

    fun height(): Int? = localExtras[HEIGHT] as? Int ?: serverExtras[HEIGHT]?.toIntOrNull()

    /**
     * Each flag is null when its key is absent or holds a non-Boolean value.
     */
    fun isGoogleApiAvailable(): Boolean? = localExtras[GOOGLE_API_AVAILABLE] as? Boolean

    fun isGoogleApiRequired(): Boolean? = localExtras[GOOGLE_API_REQUIRED] as? Boolean

    fun getGdprConsent(): Boolean? = localExtras[GDPR_CONSENT] as? Boolean

    fun getCcpaConsent(): Boolean? = localExtras[CCPA_CONSENT] as? Boolean

    fun parseAgeRestrictedUser(): Boolean? = localExtras[AGE_RESTRICTED_USER] as? Boolean

    private companion object {
        const val APP_ID = "appId"
        const val PLACEMENT_ID = "placementId"
        const val AD_MARKUP = "adMarkup"
        const val WIDTH = "width"
        const val HEIGHT = "height"
        const val GOOGLE_API_AVAILABLE = "google_api_available"
        const val GOOGLE_API_REQUIRED = "google_api_required"
        const val GDPR_CONSENT = "user_consent"
        const val CCPA_CONSENT = "ccpa_consent"
        const val AGE_RESTRICTED_USER = "age_restricted_user"
    }
}
