/*
 * Runs at most one Unity SDK initialization at a time and passes its result to every listener that
 * asked while it ran. After success, later callers are answered at once. After failure the waiting
 * list is empty, so the next call starts a fresh initialization.
 */
package com.yandex.mobile.ads.mediation.unityads

import android.app.Activity
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds

// Loads that arrive while the SDK initializes wait for that one initialization.
class UnityInitializerController : IUnityAdsInitializationListener {

    private var initialized = false
    private val pending = mutableListOf<UnityInitListener>()

    fun initialize(activity: Activity, gameId: String, testMode: Boolean, listener: UnityInitListener) {
        if (initialized) {
            listener.onInitializationComplete()
            return
        }
        pending += listener
        // Only the first waiter starts the SDK; later ones just queue for the same result.
        if (pending.size == 1) {
            UnityAds.initialize(activity.applicationContext, gameId, testMode, this)
        }
    }

    override fun onInitializationComplete() {
        initialized = true
        notifyPending { it.onInitializationComplete() }
    }

    override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError?, message: String?) {
        notifyPending { it.onInitializationFailed(message) }
    }

    private fun notifyPending(action: (UnityInitListener) -> Unit) {
        // The list is copied and cleared before listeners are notified, so a listener that calls
        // initialize again starts a new round instead of being dropped with the old list.
        val listeners = pending.toList()
        pending.clear()
        listeners.forEach(action)
    }

    interface UnityInitListener {

        fun onInitializationComplete()

        fun onInitializationFailed(reason: String?)
    }
}
