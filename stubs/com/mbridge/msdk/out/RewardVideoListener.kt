/*
 * Stand-in for the Mintegral SDK: the callbacks of a rewarded video.
 */
package com.mbridge.msdk.out

interface RewardVideoListener {

    fun onVideoLoadSuccess()

    fun onVideoLoadFail(errorMsg: String?)

    fun onAdShow()

    fun onVideoAdClicked()

    fun onAdClose(rewardInfo: RewardInfo)
}
