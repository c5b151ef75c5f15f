/*
 * Reports the adapter's fixed version, the network name and the SDK version, which is read from
 * the SDK on each call.
 */
package com.yandex.mobile.ads.mediation.inmobi

import com.inmobi.sdk.InMobiSdk
import com.monetization.ads.mediation.base.MediatedAdapterInfo

class InMobiAdapterInfoProvider {

    fun getAdapterInfo(): MediatedAdapterInfo = MediatedAdapterInfo.Builder()
        .setAdapterVersion("10.8.2.0")
        .setNetworkName("inmobi")
        .setNetworkSdkVersion(InMobiSdk.getVersion())
        .build()
}
