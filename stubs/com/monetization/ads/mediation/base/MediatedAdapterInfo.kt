/*
 * Stand-in for the mediation host SDK's API: what an adapter reports of itself.
 */
package com.monetization.ads.mediation.base

data class MediatedAdapterInfo(
    val adapterVersion: String?,
    val networkName: String?,
    val networkSdkVersion: String?,
) {

    class Builder {
        private var adapterVersion: String? = null
        private var networkName: String? = null
        private var networkSdkVersion: String? = null

        fun setAdapterVersion(adapterVersion: String?) = apply { this.adapterVersion = adapterVersion }
        fun setNetworkName(networkName: String?) = apply { this.networkName = networkName }
        fun setNetworkSdkVersion(networkSdkVersion: String?) = apply { this.networkSdkVersion = networkSdkVersion }

        fun build() = MediatedAdapterInfo(adapterVersion, networkName, networkSdkVersion)
    }
}
