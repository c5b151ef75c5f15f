/*
 * Builds the adapter info for a network from the fixed adapter version, the network's name and the
 * running Google SDK's version, which is read fresh on each call.
 */
package com.yandex.mobile.ads.mediation.google

import com.google.android.gms.ads.MobileAds
import com.monetization.ads.mediation.base.MediatedAdapterInfo

class GoogleInfoProvider {

    fun getAdapterInfo(network: GoogleMediationNetwork): MediatedAdapterInfo =
        MediatedAdapterInfo.Builder()
            .setAdapterVersion(ADAPTER_VERSION)
            .setNetworkName(network.networkName)
            .setNetworkSdkVersion(MobileAds.getVersion().toString())
            .build()

    private companion object {
        const val ADAPTER_VERSION = "23.6.0.0"
    }
}
