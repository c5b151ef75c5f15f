/*
 * Stand-in for the InMobi SDK: why an ad request failed.
 */
package com.inmobi.ads

class InMobiAdRequestStatus(val statusCode: StatusCode, val message: String?) {

    enum class StatusCode { NO_FILL, INTERNAL_ERROR }
}
