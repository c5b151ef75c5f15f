/*
 * Builds mediated errors that all carry code 1; a null message becomes "Unknown reason".
 */
package com.yandex.mobile.ads.mediation.ironsource

import com.ironsource.mediationsdk.IronSourceError
import com.monetization.ads.mediation.base.MediatedAdRequestError

class IronSourceErrorFactory {

    fun createError(message: String?): MediatedAdRequestError {
        return MediatedAdRequestError(UNKNOWN_ERROR, message ?: "Unknown reason")
    }

    fun createError(error: IronSourceError): MediatedAdRequestError {
        // For SDK errors the message holds code and text: code 508 with "Init failed" gives
        // "IronSource error 508: Init failed".
        return createError("IronSource error ${error.errorCode}: ${error.errorMessage}")
    }

    private companion object {
        const val UNKNOWN_ERROR = 1
    }
}
