/*
 * Acts as both the ad listener and the event listener for a Google native ad request, turning each
 * callback into the matching call on the mediation listener. On a load it first hands the ad to
 * the adapter's callback, then reports it wrapped together with assets built from it.
 */
package com.yandex.mobile.ads.mediation.google

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener

class GoogleAdListener internal constructor(
    private val listener: MediatedNativeAdapterListener,
    private val errorConverter: GoogleErrorConverter,
    private val assetsCreator: GoogleAssetsCreator,
    private val onNativeAdLoaded: (NativeAd) -> Unit,
) : AdListener(), NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        onNativeAdLoaded.invoke(nativeAd)
        listener.onAdLoaded(GoogleMediatedNativeAd(nativeAd, assetsCreator.createMediatedNativeAdAssets(nativeAd)))
    }

    override fun onAdFailedToLoad(error: LoadAdError) = listener.onAdFailedToLoad(errorConverter.convert(error))

    override fun onAdClicked() = listener.onAdClicked()

    override fun onAdImpression() = listener.onAdImpression()

    /**
     * An opened ad is reported to the mediation side as the user leaving the app.
     */
    override fun onAdOpened() = listener.onAdLeftApplication()
}
