package com.yandex.mobile.ads.mediation.nativeads

import android.app.Activity
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseAdListener
import com.vungle.ads.i0_2
import com.yandex.mobile.ads.mediation.vungle.VungleNativeListener

class VungleNativeAdLoader(private val activity: Activity, private val onLoaded: (i0_2) -> Unit) {

    class Params(val placementId: String, val adMarkup: String?)

    fun load(params: Params, listener: VungleNativeListener) {
        val nativeAd = i0_2(activity, params.placementId)
        nativeAd.adListener = object : BaseAdListener by listener {
            override fun onAdLoaded(baseAd: BaseAd) {
                if (listener.isPending) onLoaded(nativeAd)
                listener.onAdLoaded(baseAd)
            }
        }
        nativeAd.load(params.adMarkup)
    }
}
