/*
 * Loads AppLovin banners for the mediation layer and also fetches bidder tokens for them.
 * loadBanner parses extras, starts SDK initialization and picks an ad size. It then asks the SDK
 * loader for an SDK instance, and in the callback it creates the banner, stores it in currentAd
 * and loads it with a listener that forwards results. getAdObject and onInvalidate read that
 * stored ad, so they see nothing until the callback has run.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context
import com.applovin.sdk.AppLovinAdSize
import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.banner.MediatedBannerSize
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.yandex.mobile.ads.mediation.applovin.AppLovinAdapterInfoProvider
import com.yandex.mobile.ads.mediation.applovin.AppLovinBannerAd
import com.yandex.mobile.ads.mediation.applovin.AppLovinBannerLoadListener
import com.yandex.mobile.ads.mediation.applovin.AppLovinBidderTokenLoader
import com.yandex.mobile.ads.mediation.applovin.AppLovinErrorConverter
import com.yandex.mobile.ads.mediation.applovin.AppLovinExtrasParser
import com.yandex.mobile.ads.mediation.applovin.AppLovinFactories
import com.yandex.mobile.ads.mediation.applovin.AppLovinSdkInitializer
import com.yandex.mobile.ads.mediation.applovin.AppLovinSdkLoader
import com.yandex.mobile.ads.mediation.applovin.AppLovinSizeConverter

class AppLovinBannerAdapter : MediatedBannerAdapter(), MediatedBidderTokenLoader {
    private val errorConverter = AppLovinErrorConverter()
    private val sizeConverter = AppLovinSizeConverter()
    private val adLoader: AppLovinSdkLoader = AppLovinFactories.appLovinSdkLoader()
    private val initializer: AppLovinSdkInitializer = AppLovinFactories.sdkInitializer()
    private val adapterInfoProvider = AppLovinAdapterInfoProvider(AppLovinAdapterInfoProvider.Network.APPLOVIN)
    private val bidderTokenLoader = AppLovinBidderTokenLoader(adLoader)
    /**
     * Holds the banner from the latest loadBanner callback; a later load replaces it and
     * onInvalidate clears it.
     */
    private var currentAd: AppLovinBannerAd? = null

    /**
     * Returns null until a banner and its view exist; the AppLovin zone id is reported as the ad
     * unit id.
     */
    override fun getAdObject(): MediatedAdObject? {
        return currentAd?.adView()?.let { bannerView ->
            MediatedAdObject(
                bannerView,
                MediatedAdObjectInfo.Builder()
                    .setAdUnitId(bannerView.zoneId)
                    .build(),
            )
        }
    }

    override fun getAdapterInfo(): MediatedAdapterInfo = adapterInfoProvider.getAdapterInfo()

    override fun loadBanner(
        context: Context,
        mediatedBannerAdapterListener: MediatedBannerAdapterListener,
        localExtras: Map<String, Any?>,
        serverExtras: Map<String, String>
    ) {
        try {
            val mediationParser = AppLovinExtrasParser(localExtras, serverExtras)
            initializer.initialize(context, mediationParser.sdkKey(), mediationParser.sdkSettings())

            val requestParams = mediationParser.parseRequestParams()

            val localSizeWidth = mediationParser.localWidth()
            val localSizeHeight = mediationParser.localHeight()
            val serverSizeWidth = mediationParser.serverWidth()
            val serverSizeHeight = mediationParser.serverHeight()

            // Local extras override server extras only when both local width and height are
            // present; for example, local width 320 with no local height falls back to the server
            // pair.
            val adSize: AppLovinAdSize? =
                if (localSizeWidth != null && localSizeHeight != null) {
                    sizeConverter.convert(localSizeWidth, localSizeHeight)
                } else {
                    sizeConverter.convert(serverSizeWidth, serverSizeHeight)
                }

            // Error code 2 marks bad request parameters: either the size could not be converted or
            // the parser built no request params.
            if (adSize == null || requestParams == null) {
                mediatedBannerAdapterListener.onAdFailedToLoad(MediatedAdRequestError(2, "Invalid ad request parameters"))
                return
            }

            adLoader.loadSdk(context, requestParams.sdkKey(), mediationParser.parseTestMode(), mediationParser.parseAdMarkup()) { sdk ->
                val ad = sdk.bannerFactory().create(context, adSize)
                // The ad is stored before loading starts, so onInvalidate can destroy it even
                // while it is still loading.
                currentAd = ad
                ad.load(requestParams.adUnitId(), mediationParser.parseAdMarkup(), AppLovinBannerLoadListener(mediatedBannerAdapterListener, errorConverter))
            }
        } catch (e: Throwable) {
            // Exceptions from the parser, initializer or loader call become load errors carrying
            // the exception message.
            mediatedBannerAdapterListener.onAdFailedToLoad(errorConverter.createLoadError(e.message))
        }
    }

    override fun onInvalidate() {
        currentAd?.destroy()
        currentAd = null
    }

    override fun loadBidderToken(context: Context, extras: Map<String, String>, listener: MediatedBidderTokenLoadListener) {
        // A missing or non-numeric width or height becomes null before reaching the converter; if
        // the converter returns no size, the token request fails.
        val width = extras["width"]?.toIntOrNull()
        val height = extras["height"]?.toIntOrNull()
        val adSize: AppLovinAdSize? = sizeConverter.convert(width, height)
            if (adSize != null) {
                // The token request uses the converted AppLovin size, not the raw extras values.
                bidderTokenLoader.loadBidderToken(context, extras, listener, MediatedBannerSize(adSize.width, adSize.height))
            } else {
                listener.onBidderTokenFailedToLoad("Invalid ad request parameters")
            }
    }
}
