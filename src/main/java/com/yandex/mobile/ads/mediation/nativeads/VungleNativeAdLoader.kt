/*
 * Creates one Vungle native ad per load and listens to it through the request's listener, which
 * receives every callback except onAdLoaded. Before the listener reports a loaded ad, the ad is
 * handed to the callback.
 */
package com.yandex.mobile.ads.mediation.nativeads

import android.app.Activity
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseAdListener
import com.vungle.ads.NativeAd
import com.yandex.mobile.ads.mediation.vungle.VungleNativeListener

class VungleNativeAdLoader(private val activity: Activity, private val onLoaded: (NativeAd) -> Unit) {

    class Params(val placementId: String, val adMarkup: String?)

    fun load(params: Params, listener: VungleNativeListener) {
        val nativeAd = NativeAd(activity, params.placementId)
        nativeAd.adListener = object : BaseAdListener by listener {
            override fun onAdLoaded(baseAd: BaseAd) {
                // This check must run before listener.onAdLoaded, which marks the request
                // completed; in the other order onLoaded would never run.
                if (listener.isPending) onLoaded(nativeAd)
                listener.onAdLoaded(baseAd)
            }
        }
        nativeAd.load(params.adMarkup)
    }
}
