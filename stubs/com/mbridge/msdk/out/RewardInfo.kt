/*
 * Stand-in for the Mintegral SDK: the reward of a closed rewarded video.
 */
package com.mbridge.msdk.out

class RewardInfo(val isCompleteView: Boolean, val rewardName: String, val rewardAmount: String)
