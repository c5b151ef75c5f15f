package com.yandex.mobile.ads.mediation.applovin

import com.applovin.sdk.AppLovinAdSize

class AppLovinSizeConverter {

    // The largest size the SDK serves that fits in the requested one.
    fun convert(width: Int?, height: Int?): AppLovinAdSize? {
        if (width == null || height == null) return null
        return listOf(AppLovinAdSize.BANNER, AppLovinAdSize.LEADER, AppLovinAdSize.MREC)
            .filter { it.width <= width && it.height <= height }
            .maxByOrNull { it.width * it.height }
    }
}
