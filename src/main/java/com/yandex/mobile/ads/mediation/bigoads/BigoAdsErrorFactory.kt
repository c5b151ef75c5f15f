/*
 * Turns Bigo load failures into mediation errors. Bad request parameters get code 2, a Bigo
 * no-fill gets 3 and any other Bigo error gets 1.
 */
package com.yandex.mobile.ads.mediation.bigoads

import com.monetization.ads.mediation.base.MediatedAdRequestError
import sg.bigo.ads.api.AdError

class BigoAdsErrorFactory {

    /**
     * A null info or a null id shows up as the text null in the message.
     */
    fun createError(adUnitInfo: BigoAdsAdUnitInfo?) = MediatedAdRequestError(
        2,
        "Invalid ad request parameters: appId = ${adUnitInfo?.appId}, slotId = ${adUnitInfo?.slotId}",
    )

    fun createError(adError: AdError) = MediatedAdRequestError(
        if (adError.code == AdError.ERROR_CODE_NO_FILL) 3 else 1,
        adError.message ?: "Unknown reason",
    )
}
