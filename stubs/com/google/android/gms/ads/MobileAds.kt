/*
 * Stand-in for the Google Mobile Ads SDK: initialization and the SDK version.
 */
package com.google.android.gms.ads

import android.content.Context

object MobileAds {

    // Nothing to set up in the stand-in: initialization completes at once.
    @JvmStatic
    fun initialize(context: Context) = Unit

    @JvmStatic
    fun getVersion() = VersionInfo(23, 6, 0)
}

class VersionInfo(val majorVersion: Int, val minorVersion: Int, val microVersion: Int) {

    override fun toString() = "$majorVersion.$minorVersion.$microVersion"
}
