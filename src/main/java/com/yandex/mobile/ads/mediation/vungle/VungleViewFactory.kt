/*
 * Creates a fresh Vungle banner holder of a given size, or a fresh interstitial wrapper, for each
 * request.
 */
package com.yandex.mobile.ads.mediation.vungle

import android.content.Context
import com.vungle.ads.VungleAdSize
import com.yandex.mobile.ads.mediation.banner.VungleBannerAdHolder

class VungleViewFactory {

    fun createBannerAd(context: Context, size: VungleAdSize) = VungleBannerAdHolder(context, size)

    fun createView(context: Context) = VungleInterstitialAd(context)
}
