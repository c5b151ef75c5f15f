/*
 * Stand-in for the Mintegral SDK: the callbacks of a native ad.
 */
package com.mbridge.msdk.out

interface NativeAdListener {

    fun onAdLoaded(campaigns: List<Campaign>, template: Int)

    fun onAdLoadError(message: String?)

    fun onAdClick(campaign: Campaign)

    fun onLoggingImpression(adSourceType: Int)
}
