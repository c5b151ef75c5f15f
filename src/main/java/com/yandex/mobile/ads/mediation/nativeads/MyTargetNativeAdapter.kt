/*
 * Adapts myTarget native ads to the mediation native adapter and bidder-token contracts. loadAd
 * reads the placement id from the extras and fails at once when it is missing. Otherwise it
 * configures privacy consent and test mode, builds an assets creator, a native ad listener and a
 * loader, and sends a MyTargetAdRequestConfig with the slot id, markup and tracking settings. The
 * loader's receiver callback stores the NativeAd, and getAdObject wraps it with the slot id
 * converted to a string. Adapter info and bidder tokens are delegated to their providers.
 */
package com.yandex.mobile.ads.mediation.nativeads

import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapter
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.my.target.nativeads.NativeAd
import com.yandex.mobile.ads.mediation.mytarget.MyTargetAdRequestConfig
import com.yandex.mobile.ads.mediation.mytarget.MyTargetAdapterInfoProvider
import com.yandex.mobile.ads.mediation.mytarget.MyTargetAssetsCreator
import com.yandex.mobile.ads.mediation.mytarget.MyTargetAssetsCreatorFactory
import com.yandex.mobile.ads.mediation.mytarget.MyTargetBidderTokenProvider
import com.yandex.mobile.ads.mediation.mytarget.MyTargetBitmapDrawableFactory
import com.yandex.mobile.ads.mediation.mytarget.MyTargetComponents
import com.yandex.mobile.ads.mediation.mytarget.MyTargetDataParserFactory
import com.yandex.mobile.ads.mediation.mytarget.MyTargetErrorConverter
import com.yandex.mobile.ads.mediation.mytarget.MyTargetNativeAdListenerFactory
import com.yandex.mobile.ads.mediation.mytarget.MyTargetNativeAdLoaderFactory
import com.yandex.mobile.ads.mediation.mytarget.MyTargetPrivacyConfigurator
import com.yandex.mobile.ads.mediation.mytarget.MyTargetRequestParams
import com.yandex.mobile.ads.mediation.mytarget.MyTargetTestModeConfigurator

/**
 * Each collaborator has a default, mostly taken from MyTargetComponents, so the adapter can be
 * built with no arguments.
 */
class MyTargetNativeAdapter(
    private val myTargetAdapterErrorConverter: MyTargetErrorConverter = MyTargetErrorConverter(),
    private val myTargetPrivacyConfigurator: MyTargetPrivacyConfigurator = MyTargetComponents.providePrivacyConfigurator(),
    private val adapterInfoProvider: MyTargetAdapterInfoProvider = MyTargetAdapterInfoProvider(),
    private val bidderTokenProvider: MyTargetBidderTokenProvider = MyTargetBidderTokenProvider(
        bidderTokenProviderFactory = MyTargetComponents.provideBidderTokenProviderFactory(),
    ),
    private val dataParserFactory: MyTargetDataParserFactory = MyTargetDataParserFactory(),
    private val nativeAdListenerFactory: MyTargetNativeAdListenerFactory = MyTargetNativeAdListenerFactory(),
    private val nativeAdAssetsCreatorFactory: MyTargetAssetsCreatorFactory = MyTargetAssetsCreatorFactory(),
    private val nativeAdLoaderFactory: MyTargetNativeAdLoaderFactory = MyTargetComponents.provideNativeAdLoaderFactory(),
    private val myTargetTestModeConfigurator: MyTargetTestModeConfigurator = MyTargetComponents.provideTestModeConfigurator(),
) : MediatedNativeAdapter(), MediatedBidderTokenLoader {

    /**
     * Int placement id from the latest loadAd. getAdObject reports it as text, so 12345 becomes
     * "12345", or it reports a null unit id when this is unset.
     */
    private var slotId: Int? = null
    /**
     * Set only by the loader's receiver callback and not cleared when a new request starts.
     */
    private var ad: NativeAd? = null

    override fun getAdObject(): MediatedAdObject? {
        return ad?.let {
            MediatedAdObject(
                adObject = it,
                mediatedAdObjectInfo = MediatedAdObjectInfo.Builder()
                    .setAdUnitId(slotId?.toString())
                    .build(),
            )
        }
    }

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return adapterInfoProvider.getAdapterInfo()
    }

    override fun loadAd(
        context: Context,
        mediatedNativeAdapterListener: MediatedNativeAdapterListener,
        localExtras: Map<String, Any?>,
        serverExtras: Map<String, String>,
    ) {
        try {
            val requestParams = MyTargetRequestParams(localExtras, serverExtras)
            val slotId = requestParams.getPlacementId()
            // Stored before the null check, so a request without a placement id also resets slotId
            // to null.
            this.slotId = slotId
            // A missing placement id fails with code 2 before any privacy, test-mode or loader
            // work, so it never reaches the catch block's code 1.
            if (slotId == null) {
                mediatedNativeAdapterListener.onAdFailedToLoad(
                    MediatedAdRequestError(2, "Invalid ad request parameters")
                )
                return
            }

            // Consent and test mode are configured before the loader is created, so both are in
            // place when loadAd sends the request.
            myTargetPrivacyConfigurator.configure(
                ccpaConsent = requestParams.ccpaConsent,
                gdprConsent = requestParams.consent,
            )
            myTargetTestModeConfigurator.configure(
                requestParams.testMode,
                requestParams.testDevices,
            )
            // A new assets creator, bound to this request's context, is made for each load.
            val assetsCreator = MyTargetAssetsCreator(context, MyTargetBitmapDrawableFactory())
            val nativeAdListener = nativeAdListenerFactory.create(
                assetsCreator = assetsCreator,
                errorConverter = myTargetAdapterErrorConverter,
                mediatedAdapterListener = mediatedNativeAdapterListener,
            )
            // The receiver lambda is the only writer of ad.
            val nativeAdLoader = nativeAdLoaderFactory.createLoader(
                context = context,
                receiver = {
                    ad = it
                }
            )
            // Gathers the validated Int slotId and the optional fields parsed from the extras into
            // one request config.
            val adUnit = MyTargetAdRequestConfig(
                slotId = slotId,
                adMarkup = requestParams.adMarkup,
                bidResponseExtra = requestParams.bidResponseExtra,
                metricsToTrackNativeAd = requestParams.metricsToTrackNativeAd,
                adChoicesPlacement = requestParams.adChoicesPlacement,
            )
            nativeAdLoader.loadAd(adUnit, nativeAdListener)
        } catch (throwable: Throwable) {
            // Any Throwable from parsing, configuring or loading is reported with code 1 and its
            // message, or "Unknown reason" when it has none.
            MediatedAdRequestError(1, throwable.message ?: "Unknown reason")
                .let(mediatedNativeAdapterListener::onAdFailedToLoad)
        }
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener,
    ) {
        // The extras are not used; the provider gets the context, the listener and a null third
        // argument.
        bidderTokenProvider.loadBidderToken(context, listener, null)
    }
}
