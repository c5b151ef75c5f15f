/*
 * Stand-in for the AppLovin MAX SDK: why a MAX ad failed to load.
 */
package com.applovin.mediation

class MaxError(val code: Int, val message: String?)
