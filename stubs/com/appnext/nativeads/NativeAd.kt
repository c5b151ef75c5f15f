// Stand-in for the AppNext SDK: a native ad of a placement, its request and its listener.
package com.appnext.nativeads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.appnext.core.AppnextError

/**
 * Loading always reports success here and never calls onError, unlike the AppNext SDK, which
 * requests an ad and can report an error such as no ads.
 */
class NativeAd(context: Context, val placementID: String) {

    private var listener: NativeAdListener? = null
    private var request: NativeAdRequest? = null

    val bannerID: String get() = "$placementID-banner"
    val adTitle: String get() = "AppNext ad $placementID"
    val adDescription: String get() = "Native ad of placement $placementID"
    val ctaText: String get() = "Install"
    val storeRating: String get() = "4.5"
    val iconURL: String get() = "https://appnext.example/$placementID/icon.png"
    val wideImageURL: String get() = "https://appnext.example/$placementID/wide.png"
    val videoUrl: String?
        get() = "https://appnext.example/$placementID/video.mp4"
            .takeIf { request?.creativeType != NativeAdRequest.CreativeType.STATIC_ONLY }

    fun setAdListener(listener: NativeAdListener) {
        this.listener = listener
    }

    fun loadAd(request: NativeAdRequest) {
        this.request = request
        Handler(Looper.getMainLooper()).post { listener?.onAdLoaded(this) }
    }
}

class NativeAdRequest {

    var creativeType = CreativeType.ALL
        private set

    fun setCreativeType(creativeType: CreativeType) = apply { this.creativeType = creativeType }

    enum class CreativeType { STATIC_ONLY, VIDEO_ONLY, ALL }
}

abstract class NativeAdListener {

    open fun onAdLoaded(nativeAd: NativeAd) = Unit

    open fun onError(nativeAd: NativeAd, error: AppnextError) = Unit
}
