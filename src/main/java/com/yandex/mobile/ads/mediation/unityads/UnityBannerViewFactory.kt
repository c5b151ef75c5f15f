/*
 * Builds a banner holder for a chosen size by copying its width and height into a Unity size; the
 * BannerView itself is made later, on load.
 */
package com.yandex.mobile.ads.mediation.unityads

import android.app.Activity
import com.monetization.ads.mediation.banner.MediatedBannerSize
import com.unity3d.services.banners.UnityBannerSize

class UnityBannerViewFactory {

    fun create(activity: Activity, size: MediatedBannerSize) =
        UnityBannerAdHolder(activity, UnityBannerSize(size.width, size.height))
}
