/*
 * Turns the parsed width and height into a Vungle size, or returns null when either is missing or
 * not positive; for example, 320x0 gives null.
 */
package com.yandex.mobile.ads.mediation.vungle

import com.vungle.ads.VungleAdSize

class VungleAdSizeConfigurator {

    fun sizeFor(dataParser: VungleDataParser): VungleAdSize? {
        val width = dataParser.width() ?: return null
        val height = dataParser.height() ?: return null
        return if (width > 0 && height > 0) VungleAdSize(width, height) else null
    }
}
