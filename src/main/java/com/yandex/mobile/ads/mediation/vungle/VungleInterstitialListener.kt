/*
 * Maps Vungle interstitial events onto the host interstitial listener and converts load failures
 * through VungleErrorFactory.
 */
package com.yandex.mobile.ads.mediation.vungle

import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseAdListener
import com.vungle.ads.VungleError

class VungleInterstitialListener(
    private val listener: MediatedInterstitialAdapterListener,
    private val errorFactory: VungleErrorFactory,
) : BaseAdListener {

    override fun onAdLoaded(baseAd: BaseAd) = listener.onInterstitialLoaded()

    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        listener.onInterstitialFailedToLoad(errorFactory.createError(adError))
    }

    /**
     * Playback start reports the ad as shown, and onAdEnd later reports it as dismissed.
     */
    override fun onAdStart(baseAd: BaseAd) = listener.onInterstitialShown()

    /**
     * Impressions, clicks and leave-application events pass straight through to the host, with no
     * state check.
     */
    override fun onAdImpression(baseAd: BaseAd) = listener.onAdImpression()

    override fun onAdEnd(baseAd: BaseAd) = listener.onInterstitialDismissed()

    override fun onAdClicked(baseAd: BaseAd) = listener.onInterstitialClicked()

    override fun onAdLeftApplication(baseAd: BaseAd) = listener.onInterstitialLeftApplication()
}
