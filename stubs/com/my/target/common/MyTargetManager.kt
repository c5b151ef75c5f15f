/*
 * Stand-in for the myTarget SDK: its global settings (debug mode, test devices) and the bidder
 * token, which is made from the app's package and the banner size it is given.
 */
package com.my.target.common

import android.content.Context
import android.util.Base64
import com.my.target.ads.MyTargetView

object MyTargetManager {

    const val VERSION = "5.0.0-stand-in"

    var isDebugMode = false
        private set
    var testDevices: List<String> = emptyList()
        private set

    @JvmStatic
    fun setDebugMode(debugMode: Boolean) {
        isDebugMode = debugMode
    }

    @JvmStatic
    fun setTestDevices(devices: List<String>) {
        testDevices = devices
    }

    @JvmStatic
    fun getBidderToken(context: Context, adSize: MyTargetView.AdSize?): String {
        val size = adSize?.let { "${it.width}x${it.height}" } ?: "any"
        return Base64.encodeToString("${context.packageName}|$size".toByteArray(), Base64.NO_WRAP)
    }
}
