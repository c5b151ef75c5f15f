// Stand-in for the Unity Ads SDK: the banner view of a placement, its size, listener and errors.
package com.unity3d.services.banners

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.RelativeLayout

class UnityBannerSize(val width: Int, val height: Int)

class BannerView(activity: Activity, val placementId: String, val size: UnityBannerSize) : RelativeLayout(activity) {

    var listener: IListener? = null

    init {
        val density = activity.resources.displayMetrics.density
        layoutParams = ViewGroup.LayoutParams((size.width * density).toInt(), (size.height * density).toInt())
        setOnClickListener {
            listener?.onBannerClick(this)
            listener?.onBannerLeftApplication(this)
        }
    }

    /**
     * Always reports a load, never onBannerFailedToLoad, unlike Unity Ads, which fetches the
     * banner and can fail.
     */
    fun load() {
        Handler(Looper.getMainLooper()).post { listener?.onBannerLoaded(this) }
    }

    fun destroy() {
        listener = null
        (parent as? ViewGroup)?.removeView(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        listener?.onBannerShown(this)
    }

    interface IListener {
        fun onBannerLoaded(bannerAdView: BannerView)

        fun onBannerShown(bannerAdView: BannerView)

        fun onBannerClick(bannerAdView: BannerView)

        fun onBannerFailedToLoad(bannerAdView: BannerView, errorInfo: BannerErrorInfo)

        fun onBannerLeftApplication(bannerView: BannerView)
    }
}

class BannerErrorInfo(val errorMessage: String?, val errorCode: BannerErrorCode)

enum class BannerErrorCode { UNKNOWN, NATIVE_ERROR, WEBVIEW_ERROR, NO_FILL }
