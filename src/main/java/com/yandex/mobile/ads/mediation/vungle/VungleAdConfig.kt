/*
 * Holds the app id and placement id that parseAdConfig found non-blank.
 */
package com.yandex.mobile.ads.mediation.vungle

class VungleAdConfig(private val appId: String, private val placementId: String) {

    fun appId() = appId

    fun placementId() = placementId
}
