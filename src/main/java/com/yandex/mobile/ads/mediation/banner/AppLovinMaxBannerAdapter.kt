/*
 * Loads AppLovin MAX banners for the mediation layer, following the same steps as the AppLovin
 * banner adapter but with the MAX SDK loader and banner factory, and without bidder tokens.
 * loadBanner parses extras, starts initialization and resolves size and request params. In the
 * loader callback it creates, stores and loads the banner, and getAdObject and onInvalidate act on
 * that stored banner.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context
import com.applovin.sdk.AppLovinAdSize
import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.yandex.mobile.ads.mediation.applovin.AppLovinAdapterInfoProvider
import com.yandex.mobile.ads.mediation.applovin.AppLovinErrorConverter
import com.yandex.mobile.ads.mediation.applovin.AppLovinFactories
import com.yandex.mobile.ads.mediation.applovin.AppLovinMaxBannerAd
import com.yandex.mobile.ads.mediation.applovin.AppLovinMaxBannerLoadListener
import com.yandex.mobile.ads.mediation.applovin.AppLovinMaxExtrasParser
import com.yandex.mobile.ads.mediation.applovin.AppLovinSdkInitializer
import com.yandex.mobile.ads.mediation.applovin.AppLovinSdkLoader
import com.yandex.mobile.ads.mediation.applovin.AppLovinSizeConverter

class AppLovinMaxBannerAdapter : MediatedBannerAdapter() {
    internal val errorConverter = AppLovinErrorConverter()
    private val sizeConverter = AppLovinSizeConverter()
    private val adLoader: AppLovinSdkLoader = AppLovinFactories.maxSdkLoader()
    private val initializer: AppLovinSdkInitializer = AppLovinFactories.sdkInitializer()
    private val adapterInfoProvider = AppLovinAdapterInfoProvider(AppLovinAdapterInfoProvider.Network.APPLOVIN_MAX)
    /**
     * Internal rather than private, so it is visible within the module; it stays null until the
     * loader callback runs.
     */
    internal var currentAd: AppLovinMaxBannerAd? = null

    override fun getAdObject(): MediatedAdObject? {
        // Reports the MAX banner view's own ad unit id; returns null when no banner or view
        // exists.
        return currentAd?.adView()?.let { bannerView ->
            MediatedAdObject(
                bannerView,
                MediatedAdObjectInfo.Builder()
                    .setAdUnitId(bannerView.adUnitId)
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
            val parser = AppLovinMaxExtrasParser(localExtras, serverExtras)
            initializer.initialize(context, parser.sdkKey(), parser.sdkSettings())

            val localSizeWidth = parser.localWidth()
            val localSizeHeight = parser.localHeight()
            val serverSizeWidth = parser.serverWidth()
            val serverSizeHeight = parser.serverHeight()

            // Local width and height win only as a complete pair; otherwise both server values go
            // to the converter.
            val adSize: AppLovinAdSize? =
                if (localSizeWidth != null && localSizeHeight != null) {
                    sizeConverter.convert(localSizeWidth, localSizeHeight)
                } else {
                    sizeConverter.convert(serverSizeWidth, serverSizeHeight)
                }

            val requestParams = parser.parseRequestParams()

            // Both a converted size and parsed request params are required; otherwise the listener
            // gets error code 2 and nothing is loaded.
            if (adSize != null && requestParams != null) {
                adLoader.loadSdk(context, requestParams.sdkKey(), parser.parseTestMode(), parser.parseAdMarkup()) { sdk ->
                    val ad = sdk.maxBannerFactory().create(context, adSize)
                    currentAd = ad
                    // Unlike the non-MAX adapter, ad markup reaches only loadSdk, not the banner
                    // load call.
                    ad.load(requestParams.adUnitId(), AppLovinMaxBannerLoadListener(mediatedBannerAdapterListener, errorConverter))
                }
            } else {
                mediatedBannerAdapterListener.onAdFailedToLoad(MediatedAdRequestError(2, "Invalid ad request parameters"))
            }
        } catch (e: Throwable) {
            // Errors thrown during parsing, initialization or the loader call become load errors
            // with the exception message.
            mediatedBannerAdapterListener.onAdFailedToLoad(errorConverter.createLoadError(e.message))
        }
    }

    override fun onInvalidate() {
        // Destroys the stored banner and drops the reference, so a later getAdObject returns null.
        currentAd?.destroy()
        currentAd = null
    }
}
