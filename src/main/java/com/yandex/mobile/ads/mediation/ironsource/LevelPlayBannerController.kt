/*
 * Creates, loads and destroys banners through the SDK. Loading attaches the event listener to the
 * layout before the load starts, so the load's events reach that listener.
 */
package com.yandex.mobile.ads.mediation.ironsource

import android.app.Activity
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource

class LevelPlayBannerController {

    fun createBanner(activity: Activity, size: ISBannerSize): LevelPlayBanner.LayoutHolder {
        return LevelPlayBanner.LayoutHolder(IronSource.createBanner(activity, size))
    }

    fun loadBanner(
        ironSourceBannerLayoutHolder: LevelPlayBanner.LayoutHolder,
        eventListener: LevelPlayBannerEventListener,
        adUnitId: String,
    ) {
        ironSourceBannerLayoutHolder.setEventListener(eventListener)
        IronSource.loadBanner(ironSourceBannerLayoutHolder.layout(), adUnitId)
    }

    fun destroyBanner(holder: LevelPlayBanner.LayoutHolder?) {
        // A null holder makes no SDK call.
        holder?.let { IronSource.destroyBanner(it.layout()) }
    }
}
