/*
 * Stand-in for the AppLovin MAX SDK: the reward a MAX rewarded ad grants.
 */
package com.applovin.mediation

class MaxReward(val amount: Int, val label: String)
