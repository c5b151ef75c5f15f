/*
 * Builds native loaders that all use this factory's initializer. The public no-argument
 * constructor makes its own initializer, which holds no state.
 */
package com.yandex.mobile.ads.mediation.bigoads

import android.content.Context
import sg.bigo.ads.api.NativeAd

class BigoAdsLoaderFactory internal constructor(private val initializer: BigoAdsInitializer) {

    constructor() : this(BigoAdsInitializer())

    fun createLoader(context: Context, onNativeAdLoaded: (NativeAd) -> Unit) =
        BigoAdsNativeLoader(context, initializer, onNativeAdLoaded)
}
