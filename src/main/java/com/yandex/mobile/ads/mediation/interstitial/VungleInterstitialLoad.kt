package com.yandex.mobile.ads.mediation.interstitial

import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener
import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleError
import com.yandex.mobile.ads.mediation.vungle.VungleInterstitialListener

/**
 * Waits for SDK initialization, then loads the adapter's interstitial. Only a load still waiting for
 * initialization can be failed.
 */
class VungleInterstitialLoad(
    private val vungleAdListener: MediatedInterstitialAdapterListener,
    private val vungleInterstitialAdapter: VungleInterstitialAdapter,
    private val adUnitID: String,
    private val placementId: String?,
    private val vungleInterstitialListener: VungleInterstitialListener,
) : InitializationListener {

    private var pending = true

    override fun onSuccess() {
        if (finish()) {
            // The parsed placement id, else the config's ad unit id that carries the same value.
            vungleInterstitialAdapter.interstitialAd?.load(placementId ?: adUnitID, vungleInterstitialListener)
        }
    }

    override fun onError(vungleError: VungleError) {
        if (finish()) vungleAdListener.onInterstitialFailedToLoad(vungleInterstitialAdapter.errorFactory.createError(vungleError))
    }

    fun fail(code: Int, message: String?) {
        if (finish()) {
            vungleAdListener.onInterstitialFailedToLoad(vungleInterstitialAdapter.errorFactory.createError(message, code))
        }
    }

    private fun finish() = pending.also { pending = false }
}
