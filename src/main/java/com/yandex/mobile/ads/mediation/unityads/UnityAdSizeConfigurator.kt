/*
 * Chooses a Unity banner size for a request from the width and height parsed from extras.
 */
package com.yandex.mobile.ads.mediation.unityads

import com.monetization.ads.mediation.banner.MediatedBannerSize

class UnityAdSizeConfigurator {

    // The largest Unity banner size that fits into the requested one.
    fun sizeFor(dataParser: UnityDataParser): MediatedBannerSize? {
        val width = dataParser.bannerWidth() ?: return null
        val height = dataParser.bannerHeight() ?: return null
        // SUPPORTED_SIZES runs largest first, so the first fit wins: a 500x100 request skips
        // 728x90 and gets 468x60, while 300x250 fits none and gives null.
        return SUPPORTED_SIZES.firstOrNull { it.width <= width && it.height <= height }
    }

    private companion object {
        val SUPPORTED_SIZES = listOf(
            MediatedBannerSize(728, 90),
            MediatedBannerSize(468, 60),
            MediatedBannerSize(320, 50),
        )
    }
}
