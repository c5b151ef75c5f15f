/*
 * Hands out Bigo factories. Loaders and token providers made here share one lazily created
 * initializer, and each privacy configurator is new.
 */
package com.yandex.mobile.ads.mediation.bigoads

object BigoAdsFactories {

    private val initializer by lazy { BigoAdsInitializer() }

    fun provideLoaderFactory() = BigoAdsLoaderFactory(initializer)

    fun provideBidderTokenProviderFactory() = BigoAdsBidderTokenProviderFactory(initializer)

    fun providePrivacyConfigurator() = BigoAdsPrivacyConfigurator()
}
