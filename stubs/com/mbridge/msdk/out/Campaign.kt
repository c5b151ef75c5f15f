/*
 * Stand-in for the Mintegral SDK: a loaded native ad and its assets.
 */
package com.mbridge.msdk.out

class Campaign(
    val unitId: String,
    val appName: String?,
    val appDesc: String?,
    val adCall: String?,
    val iconUrl: String?,
    val imageUrl: String?,
    val rating: Double,
)
