/*
 * Stand-in for the Google Mobile Ads SDK: an ad request and its error codes.
 */
package com.google.android.gms.ads

open class AdRequest protected constructor() {

    open class Builder {
        open fun build() = AdRequest()
    }

    companion object {
        const val ERROR_CODE_INVALID_REQUEST = 1
    }
}
