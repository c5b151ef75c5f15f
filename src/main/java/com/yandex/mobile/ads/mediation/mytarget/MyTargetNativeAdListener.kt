/*
 * Bridges native ad load results to the mediation listener. A loaded promo banner becomes assets
 * wrapped in MyTargetMediatedNativeAd, and a no-ad error is converted. The factory builds the
 * listener from its three collaborators, and the mediated ad only hands back the assets it was
 * given.
 */
package com.yandex.mobile.ads.mediation.mytarget

import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.my.target.common.models.AdLoadingError
import com.my.target.nativeads.NativeAd
import com.my.target.nativeads.banners.NativePromoBanner

class MyTargetNativeAdListener(
    private val assetsCreator: MyTargetAssetsCreator,
    private val errorConverter: MyTargetErrorConverter,
    private val mediatedAdapterListener: MediatedNativeAdapterListener,
) : NativeAd.NativeAdListener {

    override fun onLoad(banner: NativePromoBanner, ad: NativeAd) {
        // Assets are built at load time, so they reflect the banner as delivered, including any
        // bitmaps already present.
        mediatedAdapterListener.onAdLoaded(MyTargetMediatedNativeAd(assetsCreator.createAssets(banner)))
    }

    override fun onNoAd(error: AdLoadingError, ad: NativeAd) {
        mediatedAdapterListener.onAdFailedToLoad(errorConverter.convert(error))
    }
}

class MyTargetNativeAdListenerFactory {

    fun create(
        assetsCreator: MyTargetAssetsCreator,
        errorConverter: MyTargetErrorConverter,
        mediatedAdapterListener: MediatedNativeAdapterListener,
    ) = MyTargetNativeAdListener(assetsCreator, errorConverter, mediatedAdapterListener)
}

class MyTargetMediatedNativeAd(private val assets: MediatedNativeAdAssets) : MediatedNativeAd {

    override fun getMediatedNativeAdAssets() = assets
}
