/*
 * Stand-in for the IronSource SDK: a banner size in dp.
 */
package com.ironsource.mediationsdk

class ISBannerSize(val width: Int, val height: Int)
