/*
 * Reads the AppNext ad unit id and creative type from server extras.
 */
package com.yandex.mobile.ads.mediation.appnext

import com.appnext.nativeads.NativeAdRequest.CreativeType

class AppNextAdRequestParams(
    private val localExtras: Map<String, Any?>,
    private val serverExtras: Map<String, String>,
) {

    fun getAdUnitId(): String? = serverExtras[AD_UNIT_ID]?.takeIf { it.isNotBlank() }

    /**
     * A creative_type of "static" or "video" restricts the request; any other text, including
     * "Video" or a missing value, requests all creative types.
     */
    fun getLoadParams() = AppNextLoadParams(
        creativeType = when (serverExtras[CREATIVE_TYPE]) {
            "static" -> CreativeType.STATIC_ONLY
            "video" -> CreativeType.VIDEO_ONLY
            else -> CreativeType.ALL
        },
    )

    private companion object {
        const val AD_UNIT_ID = "ad_unit_id"
        const val CREATIVE_TYPE = "creative_type"
    }
}

data class AppNextLoadParams(val creativeType: CreativeType)
