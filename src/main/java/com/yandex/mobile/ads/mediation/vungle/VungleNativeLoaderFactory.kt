package com.yandex.mobile.ads.mediation.vungle

import android.app.Activity
import com.vungle.ads.i0_2
import com.yandex.mobile.ads.mediation.nativeads.VungleNativeAdLoader

class VungleNativeLoaderFactory {

    fun create(activity: Activity, onAdLoaded: (i0_2) -> Unit) = VungleNativeAdLoader(activity, onAdLoaded)
}
