/*
 * Stand-in for the mediation host SDK's API: why a load failed.
 */
package com.monetization.ads.mediation.base

data class MediatedAdRequestError(val code: Int, val description: String)
