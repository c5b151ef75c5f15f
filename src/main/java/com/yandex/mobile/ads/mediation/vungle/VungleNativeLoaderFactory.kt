/*
 * Builds a native ad loader bound to an activity and to the callback that receives each loaded
 * NativeAd.
 */
package com.yandex.mobile.ads.mediation.vungle

import android.app.Activity
import com.vungle.ads.NativeAd
import com.yandex.mobile.ads.mediation.nativeads.VungleNativeAdLoader

class VungleNativeLoaderFactory {

    fun create(activity: Activity, onAdLoaded: (NativeAd) -> Unit) = VungleNativeAdLoader(activity, onAdLoaded)
}
