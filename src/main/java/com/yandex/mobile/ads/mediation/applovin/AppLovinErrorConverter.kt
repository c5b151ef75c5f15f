/*
 * Wraps a message into a request error with code 1, putting "Unknown reason" in place of a null
 * message.
 */
package com.yandex.mobile.ads.mediation.applovin

import com.monetization.ads.mediation.base.MediatedAdRequestError

class AppLovinErrorConverter {

    fun createLoadError(message: String?) = MediatedAdRequestError(1, message ?: "Unknown reason")
}
