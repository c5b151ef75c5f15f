package com.yandex.mobile.ads.mediation.vungle

import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.vungle.ads.M0_2

class VungleErrorFactory {

    fun createError(message: String?, code: Int = INTERNAL_ERROR): MediatedAdRequestError =
        MediatedAdRequestError(code, message ?: "Unknown error")

    fun createError(throwable: Throwable): MediatedAdRequestError =
        if (throwable is M0_2) {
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
