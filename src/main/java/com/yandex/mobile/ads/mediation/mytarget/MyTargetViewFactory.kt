/*
 * Creates banner ads around a new view with its size set, and rewarded holders bound to a context.
 */
package com.yandex.mobile.ads.mediation.mytarget

import android.content.Context
import com.my.target.ads.MyTargetView

class MyTargetViewFactory {

    fun createBannerAd(context: Context, size: MyTargetView.AdSize): MyTargetBannerAd {
        val view = MyTargetView(context)
        // The size is set on the view before it is wrapped, so every load uses it.
        view.adSize = size
        return MyTargetBannerAd(view)
    }

    fun createRewardedAd(context: Context) = MyTargetRewardedAdHolder(context)
}
