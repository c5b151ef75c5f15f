/*
 * Stand-in for the Mintegral SDK: the callbacks of SDK init.
 */
package com.mbridge.msdk.out

interface SDKInitStatusListener {

    fun onInitSuccess()

    fun onInitFail(errorMsg: String?)
}
