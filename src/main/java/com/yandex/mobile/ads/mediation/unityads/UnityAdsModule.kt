/*
 * Hands out Unity helpers: new configurators and view factories on each call, but a single lazily
 * created initializer controller that every load shares.
 */
package com.yandex.mobile.ads.mediation.unityads

object UnityAdsModule {

    private val initializerController by lazy { UnityInitializerController() }

    fun privacySettingsConfigurator() = UnityPrivacyConfigurator()

    fun initializerController() = initializerController

    fun viewFactory() = UnityBannerViewFactory()
}
