/*
 * Stand-in for the Google Mobile Ads SDK: the errors of a load or a show.
 */
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String)

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)
