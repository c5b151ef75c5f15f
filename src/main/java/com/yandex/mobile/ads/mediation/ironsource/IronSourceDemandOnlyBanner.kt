/*
 * Wraps a demand-only banner layout so that it can be passed around and read back.
 */
package com.yandex.mobile.ads.mediation.ironsource

import com.ironsource.mediationsdk.ISDemandOnlyBannerLayout

object IronSourceDemandOnlyBanner {

    class LayoutHolder(private val layout: ISDemandOnlyBannerLayout) {

        fun layout(): ISDemandOnlyBannerLayout = layout
    }
}
