/*
 * Builds the native ad listener from its four parts, so an adapter gets its listener from a
 * factory it is given.
 */
package com.yandex.mobile.ads.mediation.google

import com.google.android.gms.ads.nativead.NativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener

class GoogleAdListenerFactory {

    fun create(
        listener: MediatedNativeAdapterListener,
        errorConverter: GoogleErrorConverter,
        assetsCreator: GoogleAssetsCreator,
        onNativeAdLoaded: (NativeAd) -> Unit,
    ) = GoogleAdListener(listener, errorConverter, assetsCreator, onNativeAdLoaded)
}
