/*
 * Loads and shows an AppLovin MAX rewarded ad. loadRewardedAd requires an Activity and applies
 * consent and age settings through the SDK initializer. It then parses the request parameters and
 * asks the MAX SDK loader for an SDK. In the loader's callback it creates a rewarded ad, stores it
 * in loadedAd and starts loading it with a listener that relays results. getAdObject, isLoaded,
 * showRewardedAd and onInvalidate all act on that one stored ad.
 */
package com.yandex.mobile.ads.mediation.rewarded

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapter
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.yandex.mobile.ads.mediation.applovin.AppLovinAdapterInfoProvider
import com.yandex.mobile.ads.mediation.applovin.AppLovinErrorConverter
import com.yandex.mobile.ads.mediation.applovin.AppLovinFactories
import com.yandex.mobile.ads.mediation.applovin.AppLovinMaxExtrasParser
import com.yandex.mobile.ads.mediation.applovin.AppLovinMaxLoadedAd
import com.yandex.mobile.ads.mediation.applovin.AppLovinMaxRewardedListener

class AppLovinMaxRewardedAdapter : MediatedRewardedAdapter() {

    private val sdkLoader = AppLovinFactories.maxSdkLoader()
    private val sdkInitializer = AppLovinFactories.sdkInitializer()
    private val errorConverter = AppLovinErrorConverter()
    private val infoProvider =
        AppLovinAdapterInfoProvider(AppLovinAdapterInfoProvider.Network.APPLOVIN_MAX)

    /**
     * Null until the SDK loader's callback runs, and null again after onInvalidate; each new load
     * replaces it.
     */
    private var loadedAd: AppLovinMaxLoadedAd? = null

    /**
     * Returns null when no ad is stored or when the stored ad yields no MAX rewarded object. The
     * ad unit ID is read from the MAX object itself.
     */
    override fun getAdObject(): MediatedAdObject? {
        return loadedAd?.maxRewardedAd()?.let { maxRewardedAd ->
            MediatedAdObject(
                maxRewardedAd,
                MediatedAdObjectInfo.Builder()
                    .setAdUnitId(maxRewardedAd.adUnitId)
                    .build()
            )
        }
    }

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return infoProvider.getAdapterInfo()
    }

    override fun isLoaded(): Boolean {
        // Comparing with true makes a missing ad count as not loaded.
        return loadedAd?.isLoaded() == true
    }

    override fun loadRewardedAd(
        context: Context,
        mediatedRewardedAdapterListener: MediatedRewardedAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        // Checked outside the try block, so this failure reports its own error code 1 instead of
        // going through the error converter.
        if (context !is Activity) {
            val message = "Failed to get activity context"
            mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(MediatedAdRequestError(1, message))
            return
        }

        try {
            val extrasParser = AppLovinMaxExtrasParser(localExtras, serverExtras)

            // Runs before the parameters are checked, so consent and age flags are applied even
            // when the request then fails with code 2.
            sdkInitializer.initialize(
                context,
                extrasParser.parseUserConsent(),
                extrasParser.parseAgeRestrictedUser()
            )

            val requestParams = extrasParser.parseRequestParams()
            if (requestParams != null) {
                sdkLoader.loadSdk(
                    context,
                    requestParams.sdkKey(),
                    extrasParser.parseTestMode(),
                    extrasParser.parseAdMarkup()
                ) { loadedSdk ->
                    val maxLoadedAd = loadedSdk.maxRewardedAdFactory().create(context)
                    // Stored before loading starts, so isLoaded, showRewardedAd and onInvalidate
                    // can reach the ad while it is still loading.
                    loadedAd = maxLoadedAd
                    maxLoadedAd.load(
                        requestParams.adUnitId(),
                        AppLovinMaxRewardedListener(
                            mediatedRewardedAdapterListener,
                            errorConverter
                        )
                    )
                }
            } else {
                val message = "Invalid ad request parameters"
                mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(MediatedAdRequestError(2, message))
            }
        } catch (error: Throwable) {
            // Only the throwable's message, which may be null, is passed to the converter.
            mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(
                errorConverter.createLoadError(error.message)
            )
        }
    }

    override fun onInvalidate() {
        // The ad is destroyed and then cleared, so later show calls do nothing and getAdObject
        // returns null.
        loadedAd?.destroy()
        loadedAd = null
    }

    override fun showRewardedAd(activity: Activity) {
        loadedAd?.show(activity)
    }
}
