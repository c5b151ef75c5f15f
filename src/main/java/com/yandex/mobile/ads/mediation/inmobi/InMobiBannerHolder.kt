/*
 * Wraps one SDK banner view so that it can be sized, given a listener, loaded by placement id and
 * destroyed.
 */
package com.yandex.mobile.ads.mediation.inmobi

import com.inmobi.ads.InMobiBanner
import com.monetization.ads.mediation.banner.MediatedBannerSize

class InMobiBannerHolder internal constructor(private val banner: InMobiBanner) {

    fun banner(): InMobiBanner = banner

    fun load(
        inMobiBannerRequestParameters: InMobiBannerRequestParameters,
        inMobiBannerSize: MediatedBannerSize,
        bannerLoadListener: InMobiBannerLoadListener,
    ) {
        // Size and listener are set before load, so the request carries this size and its
        // callbacks reach this listener.
        banner.setBannerSize(inMobiBannerSize.width, inMobiBannerSize.height)
        banner.setListener(bannerLoadListener)
        banner.load(inMobiBannerRequestParameters.placementId)
    }

    fun destroy() {
        banner.destroy()
    }
}
