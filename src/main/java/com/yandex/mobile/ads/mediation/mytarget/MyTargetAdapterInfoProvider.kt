/*
 * Describes the adapter for mediation: its own version, the network name, and the SDK version read
 * from the linked library.
 */
package com.yandex.mobile.ads.mediation.mytarget

import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.my.target.common.MyTargetManager

class MyTargetAdapterInfoProvider {

    fun getAdapterInfo(): MediatedAdapterInfo = MediatedAdapterInfo.Builder()
        .setAdapterVersion(ADAPTER_VERSION)
        .setNetworkName(NETWORK_NAME)
        .setNetworkSdkVersion(MyTargetManager.VERSION)
        .build()

    private companion object {
        const val ADAPTER_VERSION = "1.0.0"
        const val NETWORK_NAME = "mytarget"
    }
}
