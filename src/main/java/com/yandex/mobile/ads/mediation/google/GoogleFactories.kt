/*
 * Wires each Google factory to its view class and request builder. The AdMob parts use plain
 * requests and AdView, and the Ad Manager parts use Ad Manager requests and views. The single
 * initializer is created with this object, and every caller of createInitializer gets that same
 * instance.
 */
package com.yandex.mobile.ads.mediation.google

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

object GoogleFactories {

    private val initializer = GoogleInitializer()

    fun createInitializer(): GoogleInitializer = initializer

    fun adMobViewFactory() = GoogleViewFactory(::adMobRequest)

    fun adManagerViewFactory() = GoogleViewFactory(::adManagerRequest)

    fun appOpenViewFactory() = GoogleAppOpenViewFactory(::adMobRequest)

    fun adMobBannerViewFactory() = GoogleBannerViewFactory(::AdView, ::adMobRequest)

    fun adManagerBannerViewFactory() = GoogleBannerViewFactory(::AdManagerAdView, ::adManagerRequest)

    fun createAdMobNativeAdLoaderFactory() = GoogleNativeAdLoaderFactory(::adMobRequest)

    fun createAdManagerNativeAdLoaderFactory() = GoogleNativeAdLoaderFactory(::adManagerRequest)

    private fun adMobRequest(): AdRequest = AdRequest.Builder().build()

    private fun adManagerRequest(): AdRequest = AdManagerAdRequest.Builder().build()
}
