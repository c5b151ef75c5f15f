package com.yandex.mobile.ads.mediation.mytarget

import com.my.target.common.MyTargetManager

class MyTargetTestModeConfigurator {

    fun configure(testMode: Boolean, testDevices: String?) {
        MyTargetManager.setDebugMode(testMode)
        val devices = testDevices?.takeIf { testMode }?.split(',')?.map(String::trim)
        MyTargetManager.setTestDevices(devices.orEmpty())
    }

    // Either flag switches test mode on; neither leaves the earlier setting as it is.
    fun configureTestIfNeeded(isTesting: Boolean, testMode: Boolean) {
        if (isTesting || testMode) MyTargetManager.setDebugMode(true)
    }
}
