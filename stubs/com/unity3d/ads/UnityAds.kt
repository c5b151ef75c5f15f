// Stand-in for the Unity Ads SDK: initialization with a game id, and the SDK version.
package com.unity3d.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

object UnityAds {

    @JvmStatic
    val version: String = "4.12.0"

    @JvmStatic
    fun initialize(context: Context, gameId: String, testMode: Boolean, listener: IUnityAdsInitializationListener?) {
        Handler(Looper.getMainLooper()).post { listener?.onInitializationComplete() }
    }

    enum class UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT, AD_BLOCKER_DETECTED }
}

interface IUnityAdsInitializationListener {

    fun onInitializationComplete()

    fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError?, message: String?)
}
