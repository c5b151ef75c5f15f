/*
 * Wraps a banner layout so callers can read it back and set or clear its event listener through
 * the holder.
 */
package com.yandex.mobile.ads.mediation.ironsource

import com.ironsource.mediationsdk.IronSourceBannerLayout

object LevelPlayBanner {

    class LayoutHolder(private val layout: IronSourceBannerLayout) {

        fun layout(): IronSourceBannerLayout = layout

        fun setEventListener(listener: LevelPlayBannerEventListener?) {
            layout.levelPlayBannerListener = listener
        }
    }
}
