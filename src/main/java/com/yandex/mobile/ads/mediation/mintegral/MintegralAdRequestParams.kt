/*
 * Holds the identifiers a Mintegral ad request needs. Only the placement id may be null; the rest
 * are required strings.
 */
package com.yandex.mobile.ads.mediation.mintegral

data class MintegralAdRequestParams(
    val adUnitId: String,
    val placementId: String?,
    val appId: String,
    val appKey: String,
)
