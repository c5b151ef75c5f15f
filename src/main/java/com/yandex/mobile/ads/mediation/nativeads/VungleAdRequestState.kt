package com.yandex.mobile.ads.mediation.nativeads

class VungleAdRequestState {

    var isCompleted = false
        private set

    /** Marks the request completed; true only for the first call. */
    fun complete(): Boolean {
        val first = !isCompleted
        isCompleted = true
        return first
    }
}
