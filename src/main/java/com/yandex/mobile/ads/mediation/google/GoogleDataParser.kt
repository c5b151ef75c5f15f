/*
 * Reads the ad unit id and a banner width and height from the extras. A size can be read from
 * either map, and both parts must parse as integers or no size results.
 */
package com.yandex.mobile.ads.mediation.google

class GoogleDataParser internal constructor(
    private val localExtras: Map<String, Any?>,
    private val serverExtras: Map<String, String>,
) {

    fun parseAdUnitId(): String? = serverExtras[AD_UNIT_ID]?.takeIf { it.isNotBlank() }

    /**
     * Local values of any type go through toString, so 320 and "320" both give 320.
     */
    fun parseLocalSize(): Pair<Int, Int>? = size(localExtras[WIDTH]?.toString(), localExtras[HEIGHT]?.toString())

    fun parseServerSize(): Pair<Int, Int>? = size(serverExtras[WIDTH], serverExtras[HEIGHT])

    private fun size(width: String?, height: String?): Pair<Int, Int>? {
        // For example, width "320" with height "abc" gives null, not half a size.
        return (width?.toIntOrNull() ?: return null) to (height?.toIntOrNull() ?: return null)
    }

    private companion object {
        const val AD_UNIT_ID = "ad_unit_id"
        const val WIDTH = "width"
        const val HEIGHT = "height"
    }
}
