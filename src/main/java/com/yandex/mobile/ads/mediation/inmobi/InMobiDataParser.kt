/*
 * Reads mediation settings from two maps: account, placement and size come from server extras as
 * strings, and privacy flags come from local extras as typed values. Each getter returns null when
 * its key is missing or its value can't be read.
 */
package com.yandex.mobile.ads.mediation.inmobi

class InMobiDataParser {

    fun parse(localExtras: Map<String, Any>, serverExtras: Map<String, String>): InMobiMediationData =
        InMobiMediationData(localExtras, serverExtras)
}

class InMobiMediationData internal constructor(
    private val localExtras: Map<String, Any>,
    private val serverExtras: Map<String, String>,
) {

    /**
     * A blank account id, such as a string of spaces, counts as missing.
     */
    fun accountId(): String? = serverExtras[ACCOUNT_ID]?.takeIf { it.isNotBlank() }

    /**
     * Non-numeric text such as "12a" gives null rather than an exception.
     */
    fun placementId(): Long? = serverExtras[PLACEMENT_ID]?.toLongOrNull()

    fun width(): Int? = serverExtras[WIDTH]?.toIntOrNull()

    fun height(): Int? = serverExtras[HEIGHT]?.toIntOrNull()

    /**
     * A value that isn't a Boolean, such as the string "true", gives null.
     */
    fun userConsent(): Boolean? = localExtras[USER_CONSENT] as? Boolean

    fun ageRestrictedUser(): Boolean? = localExtras[AGE_RESTRICTED_USER] as? Boolean

    fun childDirected(): Boolean? = localExtras[CHILD_DIRECTED] as? Boolean

    private companion object {
        const val ACCOUNT_ID = "account_id"
        const val PLACEMENT_ID = "placement_id"
        const val WIDTH = "width"
        const val HEIGHT = "height"
        const val USER_CONSENT = "user_consent"
        const val AGE_RESTRICTED_USER = "age_restricted_user"
        const val CHILD_DIRECTED = "child_directed"
    }
}
