/*
 * Lists the two Google networks and the name that each reports in the adapter info.
 */
package com.yandex.mobile.ads.mediation.google

enum class GoogleMediationNetwork(val networkName: String) {
    ADMOB("admob"),
    ADMANAGER("admanager"),
}
