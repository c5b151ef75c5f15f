package com.yandex.mobile.ads.mediation.google

import com.google.android.gms.ads.AdSize

class GoogleSizeConfigurator {

    /**
     * The host's local size wins when it gives both width and height; otherwise the server's.
     */
    fun getAdSize(dataParser: GoogleDataParser): AdSize? {
        val (width, height) = dataParser.parseLocalSize() ?: dataParser.parseServerSize() ?: return null
        return if (width > 0 && height > 0) AdSize(width, height) else null
    }
}
