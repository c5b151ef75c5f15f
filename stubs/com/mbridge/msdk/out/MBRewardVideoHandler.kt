/*
 * Stand-in for the Mintegral SDK: loads and plays a rewarded video for a placement and unit.
 */
package com.mbridge.msdk.out

import android.content.Context
import android.os.Handler
import android.os.Looper

class MBRewardVideoHandler(context: Context, val placementId: String?, val unitId: String) {

    private val handler = Handler(Looper.getMainLooper())
    private var listener: RewardVideoListener? = null
    private var ready = false
    var bidToken: String? = null
        private set
    var muted = false
        private set

    fun setRewardVideoListener(listener: RewardVideoListener?) {
        this.listener = listener
    }

    fun playVideoMute(muted: Boolean) {
        this.muted = muted
    }

    fun load() {
        handler.post {
            ready = true
            listener?.onVideoLoadSuccess()
        }
    }

    fun loadFromBid(bidToken: String) {
        this.bidToken = bidToken
        load()
    }

    fun isReady(): Boolean = ready

    /**
     * Plays no video here: it posts onAdShow, then onAdClose with a fixed complete-view reward,
     * unlike Mintegral's SDK, which plays a video.
     */
    fun show() {
        ready = false
        handler.post {
            listener?.onAdShow()
            listener?.onAdClose(RewardInfo(isCompleteView = true, rewardName = "coins", rewardAmount = "1"))
        }
    }
}
