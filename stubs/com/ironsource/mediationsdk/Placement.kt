/*
 * Stand-in for the IronSource SDK: a rewarded video placement with its reward.
 */
package com.ironsource.mediationsdk

class Placement(val placementName: String, val rewardName: String, val rewardAmount: Int)
