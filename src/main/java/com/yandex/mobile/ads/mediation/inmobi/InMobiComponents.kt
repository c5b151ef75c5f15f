/*
 * Supplies the adapter's collaborators: the SDK initializer is created lazily once and shared by
 * all callers, while every other call returns a new instance.
 */
package com.yandex.mobile.ads.mediation.inmobi

object InMobiComponents {

    private val sdkInitializer by lazy { DefaultInMobiSdkInitializer() }

    fun sdkInitializer(): DefaultInMobiSdkInitializer = sdkInitializer

    fun adRequestFactory(): InMobiAdRequestFactory = InMobiAdRequestFactory()

    fun privacyConfigurator(): InMobiPrivacyConfigurator = InMobiPrivacyConfigurator()

    fun bannerViewFactory(): InMobiBannerViewFactory = InMobiBannerViewFactory()

    fun advertiserInfo(): InMobiAdapterInfoProvider = InMobiAdapterInfoProvider()

    fun contextFactory(): InMobiContextFactory = InMobiContextFactory()
}
