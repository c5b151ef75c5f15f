/*
 * Stand-in for the mediation host SDK's API: a loaded native ad as the host receives it.
 */
package com.monetization.ads.mediation.nativeads

interface MediatedNativeAd {

    fun getMediatedNativeAdAssets(): MediatedNativeAdAssets
}
