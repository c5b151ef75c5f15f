/*
 * Loads and shows an AppLovin rewarded ad and also supplies bidder tokens. loadRewardedAd applies
 * consent and age settings through the SDK initializer, then parses the request parameters and
 * asks the AppLovin SDK loader for an SDK. In the loader's callback it creates an incentivized
 * interstitial, stores it in loadedAd and loads it with the ad unit ID, the ad markup and a
 * relaying listener. Token requests go through a loader that shares the same sdkLoader.
 * getAdObject, isLoaded, showRewardedAd and onInvalidate all act on the one stored ad.
 */
package com.yandex.mobile.ads.mediation.rewarded

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapter
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.yandex.mobile.ads.mediation.applovin.AppLovinAdapterInfoProvider
import com.yandex.mobile.ads.mediation.applovin.AppLovinBidderTokenLoader
import com.yandex.mobile.ads.mediation.applovin.AppLovinErrorConverter
import com.yandex.mobile.ads.mediation.applovin.AppLovinExtrasParser
import com.yandex.mobile.ads.mediation.applovin.AppLovinFactories
import com.yandex.mobile.ads.mediation.applovin.AppLovinRewardedAd
import com.yandex.mobile.ads.mediation.applovin.AppLovinRewardedListener

class AppLovinRewardedAdapter : MediatedRewardedAdapter(), MediatedBidderTokenLoader {

    private val sdkLoader = AppLovinFactories.appLovinSdkLoader()
    private val sdkInitializer = AppLovinFactories.sdkInitializer()
    private val errorConverter = AppLovinErrorConverter()
    private val infoProvider =
        AppLovinAdapterInfoProvider(AppLovinAdapterInfoProvider.Network.APPLOVIN)
    /**
     * Built on the same sdkLoader used for ad loading.
     */
    private val bidderTokenLoader = AppLovinBidderTokenLoader(sdkLoader)

    /**
     * Null until the SDK loader's callback runs, and null again after onInvalidate; each new load
     * replaces it.
     */
    private var loadedAd: AppLovinRewardedAd? = null

    /**
     * The AppLovin zone ID is reported as the ad unit ID. Returns null when no ad is stored or it
     * yields no incentivized interstitial.
     */
    override fun getAdObject(): MediatedAdObject? {
        return loadedAd?.incentivizedInterstitial()?.let { rewardedAd ->
            MediatedAdObject(
                rewardedAd,
                MediatedAdObjectInfo.Builder()
                    .setAdUnitId(rewardedAd.zoneId)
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

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener
    ) {
        // Extras and listener are forwarded as given; the last argument is null.
        bidderTokenLoader.loadBidderToken(context, extras, listener, null)
    }

    override fun loadRewardedAd(
        context: Context,
        mediatedRewardedAdapterListener: MediatedRewardedAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        // Unlike the MAX adapter, there is no Activity check here, so any Context reaches the
        // initializer and the SDK loader.
        try {
            val extrasParser = AppLovinExtrasParser(localExtras, serverExtras)

            // Runs before the parameters are checked, so consent and age flags are applied even
            // when the request then fails with code 2.
            sdkInitializer.initialize(
                context,
                extrasParser.parseUserConsent(),
                extrasParser.parseAgeRestrictedUser()
            )

            val requestParams = extrasParser.parseRequestParams()
            if (requestParams != null) {
                // The ad markup is parsed twice: once here for the SDK load and again below for
                // the ad load.
                sdkLoader.loadSdk(
                    context,
                    requestParams.sdkKey(),
                    extrasParser.parseTestMode(),
                    extrasParser.parseAdMarkup()
                ) { loadedSdk ->
                    val rewardedAd = loadedSdk.incentivizedInterstitialFactory().create()
                    // Stored before loading starts, so isLoaded, showRewardedAd and onInvalidate
                    // can reach the ad while it is still loading.
                    loadedAd = rewardedAd
                    rewardedAd.load(
                        requestParams.adUnitId(),
                        extrasParser.parseAdMarkup(),
                        AppLovinRewardedListener(
                            mediatedRewardedAdapterListener,
                            errorConverter
                        )
                    )
                }
            } else {
                val message = "Invalid ad request parameters"
                // Reached when parseRequestParams returned null; code 2 marks invalid parameters.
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
