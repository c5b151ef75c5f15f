/*
 * Collects all request settings from mediation extras at construction. Keys shared with the data
 * parser are read through it; the rest are read directly.
 */
package com.yandex.mobile.ads.mediation.mytarget

class MyTargetRequestParams(
    localExtras: Map<String, Any?>,
    serverExtras: Map<String, String>,
) {

    private val parser = MyTargetMediationDataParser(localExtras, serverExtras)

    val consent = parser.gdprConsent()
    val ccpaConsent = parser.ccpaConsent()
    /**
     * The local flag counts only as a real Boolean; any other type gives null.
     */
    val ageRestrictedUser = localExtras[AGE_RESTRICTED_USER] as? Boolean
    val testMode = parser.isTestMode()
    /**
     * True only for a Boolean true; any other value or a missing key gives false.
     */
    val isTesting = localExtras[IS_TESTING] == true
    val testDevices = serverExtras[TEST_DEVICES]
    val adMarkup = parser.adMarkup()
    val bidResponseExtra = serverExtras[BID_RESPONSE_EXTRA]
    val metricsToTrackNativeAd = serverExtras[METRICS_TO_TRACK]
    /**
     * A non-numeric value gives null.
     */
    val adChoicesPlacement = serverExtras[AD_CHOICES_PLACEMENT]?.toIntOrNull()
    /**
     * Kotlin's toBoolean is true only for "true" in any case.
     */
    val ignoreServerBids = serverExtras[IGNORE_SERVER_BIDS].toBoolean()
    val videoPlayerConfig = serverExtras[VIDEO_PLAYER_CONFIG]
    /**
     * The whole server map is kept unchanged for consumers that need raw keys.
     */
    val extrasData = serverExtras

    fun getPlacementId(): Int? = parser.placementId()

    private companion object {
        const val AGE_RESTRICTED_USER = "age_restricted_user"
        const val IS_TESTING = "is_testing"
        const val TEST_DEVICES = "test_devices"
        const val BID_RESPONSE_EXTRA = "bid_response_extra"
        const val METRICS_TO_TRACK = "metrics_to_track"
        const val AD_CHOICES_PLACEMENT = "ad_choices_placement"
        const val IGNORE_SERVER_BIDS = "ignore_server_bids"
        const val VIDEO_PLAYER_CONFIG = "video_player_config"
    }
}
