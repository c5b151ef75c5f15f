/*
 * Owns one rewarded ad at a time and tracks whether it can be shown. Loading creates a new ad with
 * custom parameters, and a wrapped listener sets the loaded flag. show consumes the flag, and
 * destroy clears both the flag and the ad.
 */
package com.yandex.mobile.ads.mediation.mytarget

import android.app.Activity
import android.content.Context
import com.my.target.ads.RewardedAd

class MyTargetRewardedAdHolder(private val context: Context) {

    var ad: RewardedAd? = null
        private set
    var isLoaded = false
        private set

    fun loadAd(params: LoadParams, listener: RewardedAd.RewardedAdListener) {
        val rewardedAd = RewardedAd(params.placementId, context).also { ad = it }
        // Every server extra becomes a custom parameter. The video player config is set
        // afterwards, so it overrides an extra under the same key.
        params.extrasData.forEach { (key, value) -> rewardedAd.customParams.setCustomParam(key, value) }
        rewardedAd.customParams.setCustomParam(VIDEO_PLAYER_CONFIG, params.videoPlayerConfig)
        rewardedAd.listener = object : RewardedAd.RewardedAdListener by listener {
            override fun onLoad(ad: RewardedAd) {
                // The flag is set before forwarding so a listener that calls show right away finds
                // the ad ready.
                isLoaded = true
                listener.onLoad(ad)
            }
        }
        // Bid data is dropped when ignoreServerBids is true, so the ad then loads by slot.
        val bid = params.mediationData?.takeUnless { params.ignoreServerBids }
        bid?.let(rewardedAd::loadFromBid) ?: rewardedAd.load()
    }

    // The activity is not needed: the SDK shows the ad from the context it was created with.
    @Suppress("UNUSED_PARAMETER")
    fun show(activity: Activity) {
        // Showing consumes the flag, so a second call before another load does nothing.
        if (!isLoaded) return
        isLoaded = false
        ad?.show()
    }

    fun destroy() {
        // The flag is cleared so a later show returns early.
        isLoaded = false
        ad?.destroy()
        ad = null
    }

    class LoadParams(
        val placementId: Int,
        val mediationData: String?,
        val ignoreServerBids: Boolean,
        val extrasData: Map<String, String>,
        val videoPlayerConfig: String?,
    )

    private companion object {
        const val VIDEO_PLAYER_CONFIG = "video_player_config"
    }
}
