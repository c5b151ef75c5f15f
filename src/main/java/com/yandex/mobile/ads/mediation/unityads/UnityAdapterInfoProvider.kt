/*
 * Reports adapter info for the Unity network and derives the adapter version from the SDK version.
 */
package com.yandex.mobile.ads.mediation.unityads

import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.unity3d.ads.UnityAds

class UnityAdapterInfoProvider {

    /**
     * The adapter version is the SDK version string with ".0" appended.
     */
    fun adapterInfo(): MediatedAdapterInfo = MediatedAdapterInfo.Builder()
        .setAdapterVersion("${UnityAds.version}.0")
        .setNetworkName("unityads")
        .setNetworkSdkVersion(UnityAds.version)
        .build()
}
