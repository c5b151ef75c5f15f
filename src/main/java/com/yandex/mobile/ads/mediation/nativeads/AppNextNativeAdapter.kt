/*
 * Loads AppNext native ads for the mediation layer. loadAd reads the ad unit id and load
 * parameters from the extras, initializes the AppNext SDK and creates a loader whose callback
 * stores the delivered NativeAd. It then starts the load with an AppNextAdEventListener that
 * reports results to the mediated listener. getAdObject afterwards wraps the stored ad with the ad
 * unit id of the last request. A missing ad unit id is reported as error code 2, and any throwable
 * raised during the request is reported as code 1.
 */
package com.yandex.mobile.ads.mediation.nativeads

import android.content.Context
import com.appnext.nativeads.NativeAd
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapter
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.yandex.mobile.ads.mediation.appnext.AppNextAdAssetsCreator
import com.yandex.mobile.ads.mediation.appnext.AppNextAdapterErrorConverter
import com.yandex.mobile.ads.mediation.appnext.AppNextAdapterInfoProvider
import com.yandex.mobile.ads.mediation.appnext.AppNextAdEventListener
import com.yandex.mobile.ads.mediation.appnext.AppNextAdLoadFactory
import com.yandex.mobile.ads.mediation.appnext.AppNextAdRequestParams
import com.yandex.mobile.ads.mediation.appnext.AppNextDataParserFactory
import com.yandex.mobile.ads.mediation.appnext.AppNextFactories
import com.yandex.mobile.ads.mediation.appnext.AppNextInitializer
import com.yandex.mobile.ads.mediation.appnext.AppNextLoaderFactory
import com.yandex.mobile.ads.mediation.appnext.AppNextMediaBinder
import com.yandex.mobile.ads.mediation.appnext.AppNextNativeListenerFactory

/**
 * Mediation adapter for loading native ads from AppNext.
 */
class AppNextNativeAdapter @JvmOverloads constructor(
    private val appNextAdapterErrorConverter: AppNextAdapterErrorConverter = AppNextAdapterErrorConverter(),
    private val dataParserFactory: AppNextDataParserFactory = AppNextDataParserFactory(),
    private val appNextInitializer: AppNextInitializer = AppNextFactories.createInitializer(),
    private val loaderFactory: AppNextLoaderFactory = AppNextFactories.createLoaderFactory(),
    private val nativeListenerFactory: AppNextNativeListenerFactory =
        AppNextNativeListenerFactory(),
    private val assetsCreatorFactory: AppNextAdAssetsCreator = AppNextAdAssetsCreator(),
    private val adapterInfoProvider: AppNextAdapterInfoProvider = AppNextAdapterInfoProvider(),
) : MediatedNativeAdapter() {

    /**
     * Set only by the loader callback, never directly by loadAd, so it keeps the previous ad until
     * a later load delivers a new one.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Overwritten on every load, including requests without an id, so it can become null while
     * nativeAd still holds an older ad.
     */
    private var adUnitId: String? = null

    /**
     * The adapter version and the network SDK version are the same fixed string.
     */
    override fun getAdapterInfo(): MediatedAdapterInfo {
        return MediatedAdapterInfo.Builder()
            .setAdapterVersion("2.7.6.473.7")
            .setNetworkName("appnext")
            .setNetworkSdkVersion("2.7.6.473.7")
            .build()
    }

    /**
     * Returns null until the loader callback has stored an ad; the ad's bannerID is used as the ad
     * id.
     */
    override fun getAdObject(): MediatedAdObject? {
        val localNativeAd = nativeAd ?: return null
        return MediatedAdObject(
            localNativeAd,
            MediatedAdObjectInfo.Builder()
                .setAdUnitId(adUnitId)
                .setAdId(localNativeAd.bannerID)
                .build(),
        )
    }

    override fun loadAd(
        context: Context,
        mediatedNativeAdapterListener: MediatedNativeAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        try {
            val adRequestParams = AppNextAdRequestParams(
                localExtras = localExtras,
                serverExtras = serverExtras,
            )

            val adUnitId = adRequestParams.getAdUnitId()
            // Stored before the null check, so a failed request still clears the id reported by
            // getAdObject.
            this@AppNextNativeAdapter.adUnitId = adUnitId

            val assetsCreator = AppNextAdAssetsCreator()

            if (adUnitId != null) {
                // The SDK is initialized on every load before the loader is created.
                appNextInitializer.initialize(context)
                // The callback stores whatever ad the loader delivers, which is the only place
                // nativeAd is assigned.
                val loader = loaderFactory.createLoader(context) { nativeAd = it }
                // The event listener receives the mediated listener, the error converter, the
                // assets creator, a media binder and a load factory, so it can turn AppNext events
                // into mediated callbacks.
                val adEventListener = AppNextAdEventListener(
                    mediatedNativeAdapterListener,
                    appNextAdapterErrorConverter,
                    assetsCreator,
                    AppNextMediaBinder(),
                    AppNextAdLoadFactory(),
                )
                loader.load(
                    adUnitId = adUnitId,
                    loadParams = adRequestParams.getLoadParams(),
                    listener = adEventListener,
                )
            } else {
                // A missing ad unit id fails the request immediately with code 2, without
                // initializing the SDK.
                mediatedNativeAdapterListener.onAdFailedToLoad(
                    MediatedAdRequestError(
                        2,
                        "Invalid ad request parameters",
                    )
                )
            }
        } catch (adException: Throwable) {
            // Any throwable, for example from parameter parsing, initialization or the loader,
            // becomes error code 1, with "Unknown reason" used when the exception has no message.
            mediatedNativeAdapterListener.onAdFailedToLoad(
                MediatedAdRequestError(
                    1,
                    adException.message ?: "Unknown reason",
                )
            )
        }
    }
}
