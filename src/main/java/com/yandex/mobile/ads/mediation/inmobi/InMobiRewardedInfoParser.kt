package com.yandex.mobile.ads.mediation.inmobi

import com.monetization.ads.mediation.rewarded.MediatedReward

class InMobiRewardedInfoParser {

    // The SDK reports the placement's reward as name -> amount; the first pair is the reward.
    fun parse(rewards: Map<Any, Any>?): MediatedReward? {
        val (type, value) = rewards?.entries?.firstOrNull() ?: return null
        val amount = value.toString().toIntOrNull() ?: return null
        return MediatedReward(amount, type.toString())
    }
}
