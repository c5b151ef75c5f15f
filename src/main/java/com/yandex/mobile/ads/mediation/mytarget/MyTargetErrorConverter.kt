/*
 * Converts an SDK loading error into a mediation error with code 1, replacing a blank message with
 * a fixed text.
 */
package com.yandex.mobile.ads.mediation.mytarget

import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.my.target.common.models.AdLoadingError

class MyTargetErrorConverter {

    fun convert(error: AdLoadingError) = MediatedAdRequestError(
        ERROR_CODE,
        error.message.ifBlank { "Unknown reason" },
    )

    private companion object {
        const val ERROR_CODE = 1
    }
}
