/*
 * Maps Google failures onto mediation error codes. Google's invalid request code and bad local
 * parameters give 2, and every other Google code and any thrown exception give 1.
 */
package com.yandex.mobile.ads.mediation.google

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.monetization.ads.mediation.base.MediatedAdRequestError

class GoogleErrorConverter {

    fun convert(adError: AdError): MediatedAdRequestError {
        val code = if (adError.code == AdRequest.ERROR_CODE_INVALID_REQUEST) INVALID_REQUEST else UNKNOWN
        return MediatedAdRequestError(code, adError.message)
    }

    /**
     * A throwable without a message gets "Unknown reason".
     */
    fun convert(throwable: Throwable) = MediatedAdRequestError(UNKNOWN, throwable.message ?: "Unknown reason")

    fun createInvalidRequestError() = MediatedAdRequestError(INVALID_REQUEST, "Invalid ad request parameters")

    private companion object {
        const val UNKNOWN = 1
        const val INVALID_REQUEST = 2
    }
}
