package com.yandex.mobile.ads.mediation.unityads

import android.app.Activity
import android.view.View
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

// A Unity banner view is made for one placement, so it is created when the placement is known.
class UnityBannerAdHolder(
    private val activity: Activity,
    private val size: UnityBannerSize,
) {

    private var bannerView: BannerView? = null

    fun view(): View? = bannerView

    fun load(params: UnityLoadParams, listener: BannerView.IListener) {
        bannerView = BannerView(activity, params.placementId, size).also {
            it.listener = listener
            it.load()
        }
    }

    fun destroy() {
        bannerView?.destroy()
        bannerView = null
    }

    class UnityLoadParams(val placementId: String)
}
