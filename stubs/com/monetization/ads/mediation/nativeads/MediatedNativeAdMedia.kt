/*
 * Stand-in for the mediation host SDK's API: the media asset of a native ad.
 */
package com.monetization.ads.mediation.nativeads

data class MediatedNativeAdMedia(val aspectRatio: Float)
