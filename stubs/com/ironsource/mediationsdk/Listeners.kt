/*
 * Stand-in for the IronSource SDK: the callbacks of initialization and of each ad API.
 */
package com.ironsource.mediationsdk

fun interface InitializationListener {

    fun onInitializationComplete()
}

interface ISDemandOnlyBannerListener {

    fun onBannerAdLoaded(instanceId: String)

    fun onBannerAdLoadFailed(instanceId: String, error: IronSourceError)

    fun onBannerAdClicked(instanceId: String)
}

/**
 * This listener has no show-failure or click callback, unlike the IronSource SDK's, which has
 * both.
 */
interface ISDemandOnlyRewardedVideoListener {

    fun onRewardedVideoAdLoadSuccess(instanceId: String)

    fun onRewardedVideoAdLoadFailed(instanceId: String, error: IronSourceError)

    fun onRewardedVideoAdOpened(instanceId: String)

    fun onRewardedVideoAdRewarded(instanceId: String)

    fun onRewardedVideoAdClosed(instanceId: String)
}

interface LevelPlayBannerListener {

    fun onAdLoaded()

    fun onAdLoadFailed(error: IronSourceError)

    fun onAdClicked()
}

interface LevelPlayRewardedVideoManualListener {

    fun onAdReady()

    fun onAdLoadFailed(error: IronSourceError)

    fun onAdOpened()

    fun onAdRewarded(placement: Placement)

    fun onAdClosed()
}
