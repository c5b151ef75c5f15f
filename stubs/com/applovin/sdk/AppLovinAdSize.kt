/*
 * Stand-in for the AppLovin SDK: a banner size in dp, with the sizes the SDK serves.
 */
package com.applovin.sdk

class AppLovinAdSize(val width: Int, val height: Int) {

    override fun toString() = "AppLovinAdSize(${width}x$height)"

    companion object {
        val BANNER = AppLovinAdSize(320, 50)
        val LEADER = AppLovinAdSize(728, 90)
        val MREC = AppLovinAdSize(300, 250)
    }
}
