/*
 * Produces a bidder token synchronously. The factory builds a function bound to an optional banner
 * size, and the provider calls that function once and reports the result as loaded.
 */
package com.yandex.mobile.ads.mediation.mytarget

import android.content.Context
import com.monetization.ads.mediation.banner.MediatedBannerSize
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.my.target.ads.MyTargetView
import com.my.target.common.MyTargetManager

class MyTargetBidderTokenProvider(
    private val bidderTokenProviderFactory: MyTargetBidderTokenProviderFactory,
) {

    fun loadBidderToken(
        context: Context,
        listener: MediatedBidderTokenLoadListener,
        bannerSize: MediatedBannerSize?,
    ) {
        val tokenProvider = bidderTokenProviderFactory.create(bannerSize)
        // The string returned is reported as loaded whatever its content.
        listener.onBidderTokenLoaded(tokenProvider(context))
    }
}

class MyTargetBidderTokenProviderFactory {

    fun create(bannerSize: MediatedBannerSize?): (Context) -> String {
        // A null banner size gives a null ad size, so the token request carries no size.
        val adSize = bannerSize?.let { MyTargetView.AdSize(it.width, it.height) }
        return { context -> MyTargetManager.getBidderToken(context, adSize) }
    }
}
