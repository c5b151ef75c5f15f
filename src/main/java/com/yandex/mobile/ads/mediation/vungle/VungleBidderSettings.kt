/*
 * Fetches a Vungle bidding token, converting the optional host banner size to a Vungle size and
 * passing null when there is none.
 */
package com.yandex.mobile.ads.mediation.vungle

import android.content.Context
import com.monetization.ads.mediation.banner.MediatedBannerSize
import com.vungle.ads.VungleAdSize
import com.vungle.ads.VungleAds

class VungleBidderSettings {

    fun biddingToken(context: Context, bannerSize: MediatedBannerSize?): String? =
        VungleAds.getBiddingToken(context, bannerSize?.let { VungleAdSize(it.width, it.height) })
}
