/*
 * Maps thrown errors and SDK request statuses to mediated request errors, each with a numeric code
 * and a message that is never null.
 */
package com.yandex.mobile.ads.mediation.inmobi

import com.inmobi.ads.InMobiAdRequestStatus
import com.monetization.ads.mediation.base.MediatedAdRequestError

class InMobiAdapterErrorConverter {

    fun convert(error: Throwable): MediatedAdRequestError =
        MediatedAdRequestError(ERROR_CODE_INTERNAL, error.message ?: DEFAULT_MESSAGE)

    /**
     * Only a NO_FILL status gets code 2; every other status, like any thrown error, gets code 1.
     */
    fun convert(status: InMobiAdRequestStatus): MediatedAdRequestError = MediatedAdRequestError(
        if (status.statusCode == InMobiAdRequestStatus.StatusCode.NO_FILL) ERROR_CODE_NO_FILL else ERROR_CODE_INTERNAL,
        status.message ?: DEFAULT_MESSAGE,
    )

    private companion object {
        const val ERROR_CODE_INTERNAL = 1
        const val ERROR_CODE_NO_FILL = 2
        const val DEFAULT_MESSAGE = "Unknown error"
    }
}
