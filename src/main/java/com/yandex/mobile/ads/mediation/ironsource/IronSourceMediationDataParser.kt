/*
 * Reads mediation settings from local and server extras: credentials and fallback size come from
 * server strings, while configured size and privacy flags come from typed local values. Each
 * getter returns null when its key is missing or its value can't be read.
 */
package com.yandex.mobile.ads.mediation.ironsource

open class IronSourceMediationDataParser(
    protected val localExtras: Map<String, Any>,
    protected val serverExtras: Map<String, String>,
) {

    /**
     * Both app key and instance id must be non-blank; if either is missing, no credentials are
     * returned.
     */
    fun credentials(): IronSourceCredentials? {
        val appKey = serverExtras[APP_KEY]?.takeIf { it.isNotBlank() }
        val instanceId = serverExtras[INSTANCE_ID]?.takeIf { it.isNotBlank() }
        return if (appKey != null && instanceId != null) IronSourceCredentials(appKey, instanceId) else null
    }

    /**
     * Local sizes must be Ints: a string "320" here gives null, while the fallback getters parse
     * strings.
     */
    fun configuredWidth(): Int? = localExtras[WIDTH] as? Int

    fun configuredHeight(): Int? = localExtras[HEIGHT] as? Int

    fun fallbackWidth(): Int? = serverExtras[WIDTH]?.toIntOrNull()

    fun fallbackHeight(): Int? = serverExtras[HEIGHT]?.toIntOrNull()

    fun userConsent(): Boolean? = localExtras[USER_CONSENT] as? Boolean

    fun ageRestrictedUser(): Boolean? = localExtras[AGE_RESTRICTED_USER] as? Boolean

    private companion object {
        const val APP_KEY = "app_key"
        const val INSTANCE_ID = "instance_id"
        const val WIDTH = "width"
        const val HEIGHT = "height"
        const val USER_CONSENT = "user_consent"
        const val AGE_RESTRICTED_USER = "age_restricted_user"
    }
}

/**
 * Adds the GDPR applies flag and consent string, read from local extras with the same
 * null-on-mismatch rule.
 */
class LevelPlayMediationDataParser(
    localExtras: Map<String, Any>,
    serverExtras: Map<String, String>,
) : IronSourceMediationDataParser(localExtras, serverExtras) {

    fun gdprApplies(): Boolean? = localExtras[GDPR_APPLIES] as? Boolean

    fun gdprConsent(): String? = localExtras[GDPR_CONSENT] as? String

    private companion object {
        const val GDPR_APPLIES = "gdpr_applies"
        const val GDPR_CONSENT = "gdpr_consent"
    }
}

class IronSourceCredentials(private val appKey: String, private val instanceId: String) {

    fun appKey(): String = appKey

    fun instanceId(): String = instanceId
}
