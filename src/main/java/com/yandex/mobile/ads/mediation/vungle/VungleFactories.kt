/*
 * Creates Vungle collaborators; each call returns a fresh instance, so nothing here is shared
 * between requests.
 */
package com.yandex.mobile.ads.mediation.vungle

object VungleFactories {

    fun createInitializer() = VungleInitializer()

    fun createBidderSettings() = VungleBidderSettings()

    fun createPrivacyConfigurator() = VunglePrivacyConfigurator()

    fun createViewFactory() = VungleViewFactory()

    fun nativeAdLoaderFactory() = VungleNativeLoaderFactory()
}
