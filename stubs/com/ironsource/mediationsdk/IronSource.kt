/*
 * Stand-in for the IronSource SDK: initialization, privacy settings, demand-only banners and
 * rewarded videos, and the mediation banner and rewarded video that LevelPlay drives.
 */
package com.ironsource.mediationsdk

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

object IronSource {

    private val handler = Handler(Looper.getMainLooper())
    private var appKey: String? = null
    private var demandOnlyAppKey: String? = null
    private var consent: Boolean? = null
    private val metaData = mutableMapOf<String, String>()
    private val placements = mutableMapOf<String, Placement>()
    private val demandOnlyBanners = mutableMapOf<String, ISDemandOnlyBannerLayout>()
    private val demandOnlyRewardedLoaded = mutableSetOf<String>()
    private var demandOnlyBannerListener: ISDemandOnlyBannerListener? = null
    private var demandOnlyRewardedListener: ISDemandOnlyRewardedVideoListener? = null
    private var rewardedListener: LevelPlayRewardedVideoManualListener? = null
    private var loadedRewardedPlacement: String? = null

    fun init(context: Context, appKey: String, listener: InitializationListener) {
        this.appKey = appKey
        handler.post { listener.onInitializationComplete() }
    }

    fun initISDemandOnly(context: Context, appKey: String) {
        demandOnlyAppKey = appKey
    }

    /**
     * Consent and metadata are only stored in this stub and change no load or show, whereas the
     * SDK passes them on to its ad networks.
     */
    fun setConsent(consent: Boolean) {
        this.consent = consent
    }

    fun setMetaData(key: String, value: String) {
        metaData[key] = value
    }

    fun getRewardedVideoPlacementInfo(placementName: String): Placement? = placements[placementName]

    fun setISDemandOnlyBannerListener(listener: ISDemandOnlyBannerListener?) {
        demandOnlyBannerListener = listener
    }

    fun createBannerForDemandOnly(activity: Activity, size: ISBannerSize) = ISDemandOnlyBannerLayout(activity, size)

    fun loadISDemandOnlyBanner(activity: Activity, layout: ISDemandOnlyBannerLayout, instanceId: String) {
        if (demandOnlyAppKey == null) {
            handler.post { demandOnlyBannerListener?.onBannerAdLoadFailed(instanceId, notInitialized()) }
            return
        }
        layout.instanceId = instanceId
        layout.setOnClickListener { demandOnlyBannerListener?.onBannerAdClicked(instanceId) }
        demandOnlyBanners[instanceId] = layout
        // Once init was called, a load in this stub always succeeds, while the IronSource SDK can
        // report a load failure such as no fill.
        handler.post { demandOnlyBannerListener?.onBannerAdLoaded(instanceId) }
    }

    fun destroyISDemandOnlyBanner(instanceId: String) {
        demandOnlyBanners.remove(instanceId)?.isDestroyed = true
    }

    fun setISDemandOnlyRewardedVideoListener(listener: ISDemandOnlyRewardedVideoListener?) {
        demandOnlyRewardedListener = listener
    }

    fun loadISDemandOnlyRewardedVideo(context: Context, instanceId: String) {
        if (demandOnlyAppKey == null) {
            handler.post { demandOnlyRewardedListener?.onRewardedVideoAdLoadFailed(instanceId, notInitialized()) }
            return
        }
        // The reward name and amount are fixed here, while the SDK takes them from the placement's
        // settings on the ad platform.
        placements.getOrPut(instanceId) { Placement(instanceId, REWARD_NAME, REWARD_AMOUNT) }
        demandOnlyRewardedLoaded += instanceId
        handler.post { demandOnlyRewardedListener?.onRewardedVideoAdLoadSuccess(instanceId) }
    }

    fun isISDemandOnlyRewardedVideoAvailable(instanceId: String) = instanceId in demandOnlyRewardedLoaded

    fun showISDemandOnlyRewardedVideo(instanceId: String) {
        // Without a loaded ad this returns silently, whereas the SDK reports
        // onRewardedVideoAdShowFailed.
        if (demandOnlyRewardedLoaded.remove(instanceId)) {
            handler.post {
                demandOnlyRewardedListener?.run {
                    onRewardedVideoAdOpened(instanceId)
                    onRewardedVideoAdRewarded(instanceId)
                    onRewardedVideoAdClosed(instanceId)
                }
            }
        }
    }

    fun createBanner(activity: Activity, size: ISBannerSize) = IronSourceBannerLayout(activity, size)

    fun loadBanner(layout: IronSourceBannerLayout, placementName: String) {
        if (appKey == null) {
            handler.post { layout.levelPlayBannerListener?.onAdLoadFailed(notInitialized()) }
            return
        }
        layout.placementName = placementName
        layout.setOnClickListener { layout.levelPlayBannerListener?.onAdClicked() }
        handler.post { layout.levelPlayBannerListener?.onAdLoaded() }
    }

    fun destroyBanner(layout: IronSourceBannerLayout) {
        layout.isDestroyed = true
    }

    fun setLevelPlayRewardedVideoManualListener(listener: LevelPlayRewardedVideoManualListener?) {
        rewardedListener = listener
    }

    fun loadRewardedVideo(placementName: String) {
        if (appKey == null) {
            handler.post { rewardedListener?.onAdLoadFailed(notInitialized()) }
            return
        }
        placements.getOrPut(placementName) { Placement(placementName, REWARD_NAME, REWARD_AMOUNT) }
        loadedRewardedPlacement = placementName
        handler.post { rewardedListener?.onAdReady() }
    }

    fun isRewardedVideoAvailable() = loadedRewardedPlacement != null

    fun showRewardedVideo(placementName: String) {
        val placement = placements[placementName]
        // Without a loaded ad this returns silently, whereas the SDK reports onAdShowFailed; here
        // a load of any placement lets any known placement be shown.
        if (loadedRewardedPlacement != null && placement != null) {
            loadedRewardedPlacement = null
            handler.post {
                rewardedListener?.run {
                    onAdOpened()
                    onAdRewarded(placement)
                    onAdClosed()
                }
            }
        }
    }

    private fun notInitialized() = IronSourceError(ERROR_CODE_INIT_NOT_CALLED, "SDK is not initialized")

    private const val ERROR_CODE_INIT_NOT_CALLED = 1
    private const val REWARD_NAME = "reward"
    private const val REWARD_AMOUNT = 1
}
