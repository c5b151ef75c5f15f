/*
 * Loads and shows one interstitial for a listener that also takes errors. loadAd parses extras,
 * initializes the SDK, applies privacy flags, then creates and loads the interstitial. The created
 * interstitial is kept in a field that adObject, isLoaded and show read and that invalidate
 * clears.
 */
package com.yandex.mobile.ads.mediation.inmobi

import android.content.Context
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.InterstitialAdEventListener
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo

/**
 * Adds an error path for failures that happen before the SDK can report a load result.
 */
interface InMobiFullscreenAdListener : InterstitialAdEventListener {

    fun onError(error: Throwable)
}

class InMobiFullscreenAdapter internal constructor(
    private val contextFactory: InMobiContextFactory,
    private val adRequestFactory: InMobiAdRequestFactory,
    private val sdkInitializer: InMobiSdkInitializer,
    private val advertiserInfo: InMobiAdapterInfoProvider,
    private val dataParser: InMobiDataParser,
    private val privacyConfigurator: InMobiPrivacyConfigurator = InMobiComponents.privacyConfigurator(),
) {

    /**
     * Null until initialization succeeds and again after invalidate; each successful
     * initialization replaces it.
     */
    private var interstitial: InMobiInterstitial? = null

    fun loadAd(
        context: Context,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
        listener: InMobiFullscreenAdListener,
    ) {
        // Any exception thrown here, including the require below, goes to onError instead of
        // escaping.
        runCatching {
            val data = dataParser.parse(localExtras, serverExtras)
            val accountId = data.accountId()
            val placementId = data.placementId()
            require(accountId != null && placementId != null) { "Invalid ad request parameters" }
            sdkInitializer.initialize(
                context,
                accountId,
                data.userConsent(),
                {
                    // Privacy flags are applied after initialization, before the interstitial is
                    // created and loaded.
                    privacyConfigurator.configure(data.userConsent(), data.ageRestrictedUser(), data.childDirected())
                    // The interstitial gets the application context when there is one, not the
                    // context passed in.
                    interstitial = adRequestFactory
                        .createInterstitial(contextFactory.create(context), placementId, listener)
                        .also { it.load() }
                },
                listener::onError,
            )
        }.onFailure(listener::onError)
    }

    fun adObject(): MediatedAdObject? = interstitial?.let {
        MediatedAdObject(
            adObject = it,
            mediatedAdObjectInfo = MediatedAdObjectInfo.Builder().setAdUnitId(it.placementId.toString()).build(),
        )
    }

    fun adapterInfo(): MediatedAdapterInfo = advertiserInfo.getAdapterInfo()

    /**
     * False before any load, after invalidate, and while the SDK reports the ad as not ready.
     */
    fun isLoaded(): Boolean = interstitial?.isReady() == true

    fun show() {
        interstitial?.show()
    }

    fun invalidate() {
        interstitial = null
    }
}
