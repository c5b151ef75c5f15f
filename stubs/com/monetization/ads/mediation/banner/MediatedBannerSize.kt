/*
 * Stand-in for the mediation host SDK's API: a banner size in dp.
 */
package com.monetization.ads.mediation.banner

class MediatedBannerSize(val width: Int, val height: Int)
