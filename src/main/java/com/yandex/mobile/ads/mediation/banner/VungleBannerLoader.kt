/*
 * Serves as the Vungle initialization listener for one banner load and records whether that load's
 * outcome is still open.
 */
package com.yandex.mobile.ads.mediation.banner

import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleError
import com.yandex.mobile.ads.mediation.vungle.VungleBannerEventListener

/**
 * Waits for SDK initialization, then loads the banner into the adapter's holder. Only a load still
 * waiting for initialization can be failed.
 */
class VungleBannerLoader(
    private val listener: MediatedBannerAdapterListener,
    private val adapter: VungleBannerAdapter,
    private val placementId: String,
    private val bidToken: String?,
    private val eventListener: VungleBannerEventListener,
) : InitializationListener {

    /**
     * True until the first of onSuccess, onError or fail runs; every later call then does nothing,
     * so at most one outcome leaves this loader.
     */
    private var pending = true

    override fun onSuccess() {
        // Loads only if the adapter still holds a banner holder; the load's own callbacks go to
        // eventListener.
        if (finish()) adapter.bannerAd?.load(placementId, bidToken, eventListener)
    }

    override fun onError(vungleError: VungleError) {
        if (finish()) listener.onAdFailedToLoad(adapter.errorFactory.createError(vungleError))
    }

    fun fail(code: Int, message: String?) {
        if (finish()) listener.onAdFailedToLoad(adapter.errorFactory.createError(message, code))
    }

    /**
     * Returns the old flag and clears it: the first call gets true and every later call gets
     * false.
     */
    private fun finish() = pending.also { pending = false }
}
