/*
 * Builds mediation errors: code 2 for invalid request parameters, and code 1 for load failures,
 * with a fallback text when the message is null.
 */
package com.yandex.mobile.ads.mediation.mintegral

import com.monetization.ads.mediation.base.MediatedAdRequestError

class MintegralErrorFactory {

    fun createInvalidParametersError() = MediatedAdRequestError(2, "Invalid ad request parameters")

    fun createLoadError(message: String?) = MediatedAdRequestError(1, message ?: "Unknown reason")
}
