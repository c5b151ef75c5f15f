/*
 * Stand-in for the myTarget SDK: a rewarded ad for a slot. A load calls back on the main looper;
 * show reports the display, the reward and the dismissal.
 */
package com.my.target.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.my.target.common.CustomParams
import com.my.target.common.models.AdLoadingError

class RewardedAd(val slotId: Int, val context: Context) {

    var listener: RewardedAdListener? = null
    val customParams = CustomParams()
    var bid: String? = null
        private set

    private val handler = Handler(Looper.getMainLooper())

    fun load() {
        handler.post { listener?.onLoad(this) }
    }

    fun loadFromBid(bid: String) {
        this.bid = bid
        load()
    }

    fun show() {
        handler.post {
            listener?.onDisplay(this)
            listener?.onReward(this)
            listener?.onDismiss(this)
        }
    }

    fun destroy() {
        listener = null
    }

    override fun toString() = "RewardedAd(slotId=$slotId, bid=$bid, $customParams)"

    interface RewardedAdListener {

        fun onLoad(ad: RewardedAd)

        fun onNoAd(error: AdLoadingError, ad: RewardedAd)

        fun onClick(ad: RewardedAd)

        fun onDisplay(ad: RewardedAd)

        fun onReward(ad: RewardedAd)

        fun onDismiss(ad: RewardedAd)
    }
}
