/*
 * Drives the SDK's single manual rewarded video. Both load and show install the caller's listener
 * in the SDK before acting. invalidate detaches a listener only while it is still the installed
 * one.
 */
package com.yandex.mobile.ads.mediation.ironsource

import android.app.Activity
import com.ironsource.mediationsdk.IronSource

/**
 * The SDK holds one rewarded video and one listener for it: the latest load or show takes it.
 */
class LevelPlayRewardedController {

    /**
     * Mirrors the listener last handed to the SDK so invalidate can compare by identity. It is
     * volatile so a read on another thread sees the latest write.
     */
    @Volatile
    private var listener: LevelPlayRewardedListener? = null

    fun isLoaded(): Boolean = IronSource.isRewardedVideoAvailable()

    fun load(listener: LevelPlayRewardedListener, instanceId: String) {
        attach(listener)
        IronSource.loadRewardedVideo(instanceId)
    }

    fun show(activity: Activity, instanceId: String, listener: LevelPlayRewardedListener) {
        attach(listener)
        IronSource.showRewardedVideo(instanceId)
    }

    fun invalidate(listener: LevelPlayRewardedListener?) {
        // An adapter whose listener was replaced by a newer load or show must not clear that newer
        // one. A null argument never matches.
        if (listener != null && listener === this.listener) attach(null)
    }

    private fun attach(listener: LevelPlayRewardedListener?) {
        this.listener = listener
        IronSource.setLevelPlayRewardedVideoManualListener(listener)
    }
}
