/*
 * Maps a loaded campaign's name, description, call to action, icon, main image and rating onto
 * mediated native ad assets.
 */
package com.yandex.mobile.ads.mediation.mintegral

import com.mbridge.msdk.out.Campaign
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets
import com.monetization.ads.mediation.nativeads.MediatedNativeAdImage

class MintegralAssetsCreator {

    fun createAssets(campaign: Campaign): MediatedNativeAdAssets = MediatedNativeAdAssets.Builder()
        .setTitle(campaign.appName)
        .setBody(campaign.appDesc)
        .setCallToAction(campaign.adCall)
        .setIcon(image(campaign.iconUrl))
        .setImage(image(campaign.imageUrl))
        .setRating(campaign.rating.takeIf { it > 0 }?.toString())
        .build()

    /**
     * Null or empty URLs give no image, so that asset slot receives null.
     */
    private fun image(url: String?) = url?.takeIf { it.isNotEmpty() }?.let { MediatedNativeAdImage(url = it) }
}
