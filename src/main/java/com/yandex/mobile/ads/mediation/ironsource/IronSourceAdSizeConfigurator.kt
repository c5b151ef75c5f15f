/*
 * Builds a banner size only from two positive dimensions; a null, zero or negative width or height
 * gives null.
 */
package com.yandex.mobile.ads.mediation.ironsource

import com.ironsource.mediationsdk.ISBannerSize

class IronSourceAdSizeConfigurator {

    fun createBannerSize(width: Int?, height: Int?): ISBannerSize? {
        return if (width != null && height != null && width > 0 && height > 0) {
            ISBannerSize(width, height)
        } else {
            null
        }
    }
}
