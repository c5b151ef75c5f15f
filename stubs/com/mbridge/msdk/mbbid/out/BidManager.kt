/*
 * Stand-in for the Mintegral SDK: the buyer uid sent as a bidder token.
 */
package com.mbridge.msdk.mbbid.out

import android.content.Context
import android.util.Base64
import com.mbridge.msdk.out.MBridgeSDKFactory

object BidManager {

    fun getBuyerUid(context: Context, info: Map<String, String>?): String {
        val sdk = MBridgeSDKFactory.getMBridgeSDK()
        val source = "${context.packageName}|${sdk.appId.orEmpty()}|${sdk.consentStatus}|${info.orEmpty()}"
        return Base64.encodeToString(source.toByteArray(), Base64.NO_WRAP)
    }
}
