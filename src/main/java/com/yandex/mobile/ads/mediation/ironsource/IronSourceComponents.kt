/*
 * Supplies the adapter's collaborators. The rewarded manager, banner manager and rewarded
 * controller are created lazily once and shared, so the managers' listener maps are common to all
 * adapters; every other call returns a new instance.
 */
package com.yandex.mobile.ads.mediation.ironsource

object IronSourceComponents {

    private val rewardedManager by lazy { IronSourceRewardedManager() }
    private val bannerManager by lazy { IronSourceBannerManager() }
    private val rewardedController by lazy { LevelPlayRewardedController() }

    fun rewardedManager(): IronSourceRewardedManager = rewardedManager

    fun bannerManager(): IronSourceBannerManager = bannerManager

    fun rewardedController(): LevelPlayRewardedController = rewardedController

    fun levelPlayBannerController(): LevelPlayBannerController = LevelPlayBannerController()

    fun levelPlayInitializer(): LevelPlayInitializer = LevelPlayInitializer()

    fun privacySettingsConfigurator(): IronSourcePrivacyConfigurator = IronSourcePrivacyConfigurator()
}
