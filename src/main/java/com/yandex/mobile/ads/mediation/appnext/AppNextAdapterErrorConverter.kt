/*
 * Builds a request error with code 3 when the message equals AppNext's NO_ADS message and code 1
 * otherwise, with "Unknown reason" in place of a null message.
 */
package com.yandex.mobile.ads.mediation.appnext

import com.appnext.core.AppnextError
import com.monetization.ads.mediation.base.MediatedAdRequestError

class AppNextAdapterErrorConverter {

    fun convert(error: AppnextError) = MediatedAdRequestError(
        if (error.errorMessage == AppnextError.NO_ADS) 3 else 1,
        error.errorMessage ?: "Unknown reason",
    )
}
