/*
 * Builds adapter info for either AppLovin network flavor: the adapter version is the AppLovin SDK
 * version with ".0" appended, so SDK version X gives X.0, and the network name comes from the
 * chosen enum entry.
 */
package com.yandex.mobile.ads.mediation.applovin

import com.applovin.sdk.AppLovinSdk
import com.monetization.ads.mediation.base.MediatedAdapterInfo

class AppLovinAdapterInfoProvider(private val network: Network) {

    fun getAdapterInfo(): MediatedAdapterInfo = MediatedAdapterInfo.Builder()
        .setAdapterVersion("${AppLovinSdk.VERSION}.0")
        .setNetworkName(network.networkName)
        .setNetworkSdkVersion(AppLovinSdk.VERSION)
        .build()

    enum class Network(val networkName: String) {
        APPLOVIN("applovin"),
        APPLOVIN_MAX("applovin_max"),
    }
}
