/*
 * Turns AppNext native load results into mediated native callbacks.
 */
package com.yandex.mobile.ads.mediation.appnext

import com.appnext.core.AppnextError
import com.appnext.nativeads.NativeAd
import com.appnext.nativeads.NativeAdListener
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener

class AppNextAdEventListener(
    private val listener: MediatedNativeAdapterListener,
    private val errorConverter: AppNextAdapterErrorConverter,
    private val assetsCreator: AppNextAdAssetsCreator,
    private val mediaBinder: AppNextMediaBinder,
    private val adLoadFactory: AppNextAdLoadFactory,
) : NativeAdListener() {

    /**
     * Media is bound first because the assets include it; the factory then wraps the native ad
     * together with those assets for the listener.
     */
    override fun onAdLoaded(nativeAd: NativeAd) {
        val assets = assetsCreator.createAssets(nativeAd, mediaBinder.bindMedia(nativeAd))
        listener.onAdLoaded(adLoadFactory.create(nativeAd, assets))
    }

    /**
     * Errors go through the converter, which picks the code from the error message.
     */
    override fun onError(nativeAd: NativeAd, error: AppnextError) {
        listener.onAdFailedToLoad(errorConverter.convert(error))
    }
}
