/*
 * Creates and implements the native listener that reports a request's result to the host. A
 * VungleAdRequestState decides the outcome: the first load or failure to call complete() is
 * reported. Through isPending, VungleInitCallback and VungleNativeAdLoader can skip work once the
 * request is done.
 */
package com.yandex.mobile.ads.mediation.vungle

import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseAdListener
import com.vungle.ads.NativeAd
import com.vungle.ads.VungleError
import com.yandex.mobile.ads.mediation.nativeads.VungleAdRequestState

class VungleNativeListenerFactory {

    fun create(
        state: VungleAdRequestState,
        errorFactory: VungleErrorFactory,
        listener: MediatedNativeAdapterListener,
    ) = VungleNativeListener(state, errorFactory, listener)
}

/**
 * Reports one outcome per request: whatever comes after the first load result or failure is dropped.
 */
class VungleNativeListener(
    private val state: VungleAdRequestState,
    private val errorFactory: VungleErrorFactory,
    private val listener: MediatedNativeAdapterListener,
) : BaseAdListener {

    val isPending: Boolean
        get() = !state.isCompleted

    override fun onAdLoaded(baseAd: BaseAd) {
        // The loaded BaseAd must be a NativeAd; any other type throws on the cast.
        if (state.complete()) listener.onAdLoaded(VungleMediatedNativeAd(baseAd as NativeAd))
    }

    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        if (state.complete()) listener.onAdFailedToLoad(errorFactory.createError(adError))
    }

    /**
     * Handles failures that carry only a message, such as the initialization errors from
     * VungleInitCallback.
     */
    fun onAdFailedToLoad(message: String) {
        if (state.complete()) listener.onAdFailedToLoad(errorFactory.createError(message))
    }

    /**
     * Impressions, clicks and leave-application events are forwarded whatever the request state.
     */
    override fun onAdImpression(baseAd: BaseAd) = listener.onAdImpression()

    override fun onAdClicked(baseAd: BaseAd) = listener.onAdClicked()

    override fun onAdLeftApplication(baseAd: BaseAd) = listener.onAdLeftApplication()
}
