/*
 * Builds host load errors: code 1 for internal failures, code 2 for invalid parameters, and the
 * SDK's own code when the failure is a VungleError.
 */
package com.yandex.mobile.ads.mediation.vungle

import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.vungle.ads.VungleError

class VungleErrorFactory {

    /**
     * A null message becomes "Unknown error".
     */
    fun createError(message: String?, code: Int = INTERNAL_ERROR): MediatedAdRequestError =
        MediatedAdRequestError(code, message ?: "Unknown error")

    fun createError(throwable: Throwable): MediatedAdRequestError =
        if (throwable is VungleError) {
            createError(throwable.errorMessage, throwable.code)
        } else {
            createError(throwable.message)
        }

    fun createInvalidParametersError() = MediatedAdRequestError(INVALID_PARAMETERS, "Invalid ad request parameters")

    private companion object {
        const val INTERNAL_ERROR = 1
        const val INVALID_PARAMETERS = 2
    }
}
