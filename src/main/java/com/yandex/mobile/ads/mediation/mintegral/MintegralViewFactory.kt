/*
 * Builds a rewarded ad around a fresh handler. The listener and mute flag are set on the handler
 * before it is wrapped, so the first load already has both.
 */
package com.yandex.mobile.ads.mediation.mintegral

import android.content.Context
import com.mbridge.msdk.out.MBRewardVideoHandler
import com.mbridge.msdk.out.RewardVideoListener

class MintegralViewFactory {

    fun createRewardedAd(
        context: Context,
        placementId: String?,
        adUnitId: String,
        muted: Boolean,
        listener: RewardVideoListener,
    ): MintegralRewardedAd {
        val handler = MBRewardVideoHandler(context, placementId, adUnitId)
        handler.setRewardVideoListener(listener)
        handler.playVideoMute(muted)
        return MintegralRewardedAd(handler)
    }
}
