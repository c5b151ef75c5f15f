/*
 * Supplies new privacy, test mode, bidder token, native loader and view factory objects on each
 * call.
 */
package com.yandex.mobile.ads.mediation.mytarget

object MyTargetComponents {

    fun providePrivacyConfigurator() = MyTargetPrivacyConfigurator()

    fun provideTestModeConfigurator() = MyTargetTestModeConfigurator()

    fun provideBidderTokenProviderFactory() = MyTargetBidderTokenProviderFactory()

    fun provideNativeAdLoaderFactory() = MyTargetNativeAdLoaderFactory()

    fun viewFactory() = MyTargetViewFactory()
}
