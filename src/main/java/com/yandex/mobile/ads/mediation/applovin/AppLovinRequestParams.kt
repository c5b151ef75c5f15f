/*
 * Holds the SDK key and ad unit id after the extras parser has checked that both are non-blank.
 */
package com.yandex.mobile.ads.mediation.applovin

class AppLovinRequestParams(private val sdkKey: String, private val adUnitId: String) {

    fun sdkKey() = sdkKey

    fun adUnitId() = adUnitId
}
