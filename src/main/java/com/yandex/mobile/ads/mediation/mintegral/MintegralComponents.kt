/*
 * Supplies a new initializer, token provider, loader factory or view factory on each call.
 */
package com.yandex.mobile.ads.mediation.mintegral

object MintegralComponents {

    fun provideInitializer() = MintegralInitializer()

    fun provideBidderTokenProvider() = MintegralBidderTokenProvider()

    fun provideLoaderFactory() = MintegralLoaderFactory()

    fun viewFactory() = MintegralViewFactory()
}
