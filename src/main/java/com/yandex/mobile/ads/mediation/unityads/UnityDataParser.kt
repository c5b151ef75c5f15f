/*
 * Reads Unity request settings from the two extras maps. Ids and test mode come from server
 * extras, consent and privacy flags come from local extras, and banner dimensions can come from
 * either map.
 */
package com.yandex.mobile.ads.mediation.unityads

class UnityDataParser(
    private val localExtras: Map<String, Any?>,
    private val serverExtras: Map<String, String>,
) {

    fun placementInfo() = UnityPlacementInfo(serverExtras[GAME_ID], serverExtras[PLACEMENT_ID])

    /**
     * Only a value equal to "true", ignoring case, enables test mode; a missing key gives false.
     */
    fun isTestMode() = serverExtras[TEST_MODE].toBoolean()

    /**
     * An absent or non-Boolean value becomes null, which leaves the flag unset.
     */
    fun consent() = localExtras[USER_CONSENT] as? Boolean

    fun privacyData() = UnityPrivacyData(
        isAgeRestrictedUser = localExtras[AGE_RESTRICTED_USER] as? Boolean,
        doNotSell = localExtras[DO_NOT_SELL] as? Boolean,
    )

    fun bannerWidth() = dimension(WIDTH)

    fun bannerHeight() = dimension(HEIGHT)

    /**
     * Local extras win. toString lets an Int 320 or a String "320" both parse, but 320.0 or any
     * unparsable value falls through to the server value, and the result is null when neither
     * parses.
     */
    private fun dimension(key: String): Int? =
        localExtras[key]?.toString()?.toIntOrNull() ?: serverExtras[key]?.toIntOrNull()

    private companion object {
        const val GAME_ID = "game_id"
        const val PLACEMENT_ID = "placement_id"
        const val TEST_MODE = "test_mode"
        const val USER_CONSENT = "user_consent"
        const val AGE_RESTRICTED_USER = "is_age_restricted_user"
        const val DO_NOT_SELL = "do_not_sell"
        const val WIDTH = "width"
        const val HEIGHT = "height"
    }
}

class UnityPlacementInfo(private val gameId: String?, private val placementId: String?) {

    fun gameId() = gameId

    fun placementId() = placementId
}

data class UnityPrivacyData(val isAgeRestrictedUser: Boolean?, val doNotSell: Boolean?)
