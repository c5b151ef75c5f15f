// Stand-in for the Bigo Ads SDK: native ad loading and the loaded native ad.
package sg.bigo.ads.api

import android.os.Handler
import android.os.Looper

/**
 * Loading never fails or fetches anything: loadAd posts a NativeAd built from the request to the
 * main thread, with fixed text fields.
 */
class NativeAd internal constructor(val slotId: String, val bid: String?) {
    val title: String get() = "Bigo ad $slotId"
    val description: String get() = "Native ad of slot $slotId"
    val callToAction: String get() = "Install"
    val advertiser: String get() = "Bigo Ads"
    val mediaAspectRatio: Float get() = 16f / 9
}

class NativeAdRequest private constructor(val slotId: String, val bid: String?) {

    class Builder {
        private var slotId = ""
        private var bid: String? = null

        fun withSlotId(slotId: String) = apply { this.slotId = slotId }
        fun withBid(bid: String?) = apply { this.bid = bid }

        fun build() = NativeAdRequest(slotId, bid)
    }
}

interface AdLoadListener<T> {
    fun onAdLoaded(ad: T)

    fun onError(error: AdError)
}

class AdError(val code: Int, val message: String?) {
    companion object {
        const val ERROR_CODE_NO_FILL = 1001
    }
}

class NativeAdLoader private constructor(private val listener: AdLoadListener<NativeAd>?) {

    fun loadAd(request: NativeAdRequest) {
        val ad = NativeAd(request.slotId, request.bid)
        Handler(Looper.getMainLooper()).post { listener?.onAdLoaded(ad) }
    }

    class Builder {
        private var listener: AdLoadListener<NativeAd>? = null

        fun withAdLoadListener(listener: AdLoadListener<NativeAd>) = apply { this.listener = listener }

        fun build() = NativeAdLoader(listener)
    }
}
