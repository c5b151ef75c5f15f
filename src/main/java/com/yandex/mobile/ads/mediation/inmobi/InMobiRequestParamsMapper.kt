/*
 * Turns parsed mediation data into banner request parameters, succeeding only when account id,
 * placement id, width and height are all present.
 */
package com.yandex.mobile.ads.mediation.inmobi

import com.monetization.ads.mediation.banner.MediatedBannerSize

class InMobiRequestParamsMapper {

    fun map(data: InMobiMediationData): Result<InMobiRequestParams> {
        val accountId = data.accountId()
        val placementId = data.placementId()
        val width = data.width()
        val height = data.height()
        // If any one of the four is null, the result is a failure holding an
        // IllegalArgumentException, and no partial parameters are built.
        return if (accountId != null && placementId != null && width != null && height != null) {
            Result.success(InMobiRequestParams(accountId, InMobiBannerRequestParameters(placementId), width, height))
        } else {
            Result.failure(IllegalArgumentException("Invalid ad request parameters"))
        }
    }
}

class InMobiRequestParams internal constructor(
    private val accountId: String,
    private val requestParameters: InMobiBannerRequestParameters,
    private val width: Int,
    private val height: Int,
) {

    fun accountId(): String = accountId

    fun width(): Int = width

    fun height(): Int = height

    fun requestParameters(): InMobiBannerRequestParameters = requestParameters

    /**
     * Builds a new size object from the stored width and height on each call.
     */
    fun bannerSize(): MediatedBannerSize = MediatedBannerSize(width, height)
}

class InMobiBannerRequestParameters(val placementId: Long)
