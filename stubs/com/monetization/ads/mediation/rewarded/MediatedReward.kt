/*
 * Stand-in for the mediation host SDK's API: the reward a rewarded ad grants.
 */
package com.monetization.ads.mediation.rewarded

data class MediatedReward(val amount: Int, val type: String)
