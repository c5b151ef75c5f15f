/*
 * Builds host load errors for Unity failures: code 3 for a banner no-fill and code 1 otherwise,
 * with "Unknown reason" when the SDK gives no message.
 */
package com.yandex.mobile.ads.mediation.unityads

import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.unity3d.services.banners.BannerErrorCode
import com.unity3d.services.banners.BannerErrorInfo

class UnityErrorFactory {

    fun createError(message: String?) = MediatedAdRequestError(1, message ?: "Unknown reason")

    fun createError(errorInfo: BannerErrorInfo) = MediatedAdRequestError(
        if (errorInfo.errorCode == BannerErrorCode.NO_FILL) 3 else 1,
        errorInfo.errorMessage ?: "Unknown reason",
    )
}
