/*
 * Creates AppLovin helpers; the two SDK loaders differ only in the mediation provider they set on
 * the SDK, either none or MAX.
 */
package com.yandex.mobile.ads.mediation.applovin

import com.applovin.sdk.AppLovinSdk

object AppLovinFactories {

    fun appLovinSdkLoader() = AppLovinSdkLoader(null)

    fun maxSdkLoader() = AppLovinSdkLoader(AppLovinSdk.MEDIATION_PROVIDER_MAX)

    fun sdkInitializer() = AppLovinSdkInitializer()
}
