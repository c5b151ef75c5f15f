/*
 * Adapts the InMobi SDK to the mediated banner interface, and also supplies bidder tokens for it.
 * loadBanner parses the extras into mediation data and maps them to request params. It then
 * initializes the SDK, and only in the success callback does it apply privacy settings, check the
 * size against the screen, create the banner view and start the load. The created holder is kept
 * in currentBanner, which getAdObject exposes and onInvalidate destroys. Every failure on the way
 * reaches the listener as a converted error, through runCatching, the inner catch or
 * LoadFailureHandler.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context
import android.content.res.Resources
import com.inmobi.sdk.InMobiSdk
import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.banner.MediatedBannerSize
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.yandex.mobile.ads.mediation.inmobi.DefaultInMobiSdkInitializer
import com.yandex.mobile.ads.mediation.inmobi.InMobiAdapterErrorConverter
import com.yandex.mobile.ads.mediation.inmobi.InMobiAdapterInfoProvider
import com.yandex.mobile.ads.mediation.inmobi.InMobiBannerHolder
import com.yandex.mobile.ads.mediation.inmobi.InMobiBannerLoadListener
import com.yandex.mobile.ads.mediation.inmobi.InMobiBannerSizeSpec
import com.yandex.mobile.ads.mediation.inmobi.InMobiBannerSizeUtils
import com.yandex.mobile.ads.mediation.inmobi.InMobiBannerViewFactory
import com.yandex.mobile.ads.mediation.inmobi.InMobiBidderTokenLoader
import com.yandex.mobile.ads.mediation.inmobi.InMobiComponents
import com.yandex.mobile.ads.mediation.inmobi.InMobiDataParser
import com.yandex.mobile.ads.mediation.inmobi.InMobiPrivacyConfigurator
import com.yandex.mobile.ads.mediation.inmobi.InMobiAdRequestFactory
import com.yandex.mobile.ads.mediation.inmobi.InMobiRequestParamsMapper
import com.yandex.mobile.ads.mediation.inmobi.InMobiSdkInitializer
import kotlin.math.roundToInt

public class InMobiBannerAdapter public constructor(
    private val initializer: InMobiSdkInitializer,
    private val bannerSizeUtils: InMobiBannerSizeUtils,
    internal val errorConverter: InMobiAdapterErrorConverter,
    private val adapterInfoProvider: InMobiAdapterInfoProvider,
    private val requestParamsMapper: InMobiRequestParamsMapper,
    private val privacyConfigurator: InMobiPrivacyConfigurator,
    private val dataParser: InMobiDataParser,
    private val bidderTokenLoader: InMobiBidderTokenLoader,
    private val viewFactory: InMobiBannerViewFactory,
) : MediatedBannerAdapter(), MediatedBidderTokenLoader {

    /**
     * Takes the initializer, ad request factory and privacy configurator from InMobiComponents
     * and creates a single data parser for the private constructor to share.
     */
    public constructor() : this(
        InMobiComponents.sdkInitializer(),
        InMobiComponents.adRequestFactory(),
        InMobiComponents.privacyConfigurator(),
        InMobiDataParser(),
    )

    // Shares the SDK initializer and the data parser with the bidder token loader
    private constructor(
        initializer: DefaultInMobiSdkInitializer,
        adRequestFactory: InMobiAdRequestFactory,
        privacyConfigurator: InMobiPrivacyConfigurator,
        dataParser: InMobiDataParser,
    ) : this(
        initializer,
        InMobiBannerSizeUtils(),
        InMobiAdapterErrorConverter(),
        InMobiAdapterInfoProvider(),
        InMobiRequestParamsMapper(),
        privacyConfigurator,
        dataParser,
        InMobiBidderTokenLoader(
            sdkInitializer = initializer,
            adRequestFactory = adRequestFactory,
            dataParser = dataParser,
        ),
        InMobiComponents.bannerViewFactory(),
    )

    /**
     * Holds the banner created by the latest load. It is set before the load starts, so
     * onInvalidate can destroy it even when the load has not completed.
     */
    private var currentBanner: InMobiBannerHolder? = null
    private var invalidations = 0

    override fun getShouldTrackImpressionAutomatically(): Boolean = false

    override fun getAdObject(): MediatedAdObject? {
        // Yields null until a banner has been created and again after onInvalidate. The object
        // info is built empty, with no ad unit id.
        return currentBanner?.banner()?.let { banner ->
            MediatedAdObject(
                adObject = banner,
                mediatedAdObjectInfo = MediatedAdObjectInfo.Builder().build(),
            )
        }
    }

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return MediatedAdapterInfo.Builder()
            .setAdapterVersion("10.8.2.0")
            .setNetworkName("inmobi")
            .setNetworkSdkVersion(InMobiSdk.getVersion())
            .build()
    }

    override fun loadBanner(
        context: Context,
        listener: MediatedBannerAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        // A failure in parsing, in mapping or in the initialize call itself lands in onFailure
        // below and is reported as a converted error.
        runCatching {
            val mediationData = dataParser.parse(localExtras, serverExtras)
            // map returns a Result, and getOrThrow turns a mapping failure into an exception so
            // that runCatching reports it.
            val params = requestParamsMapper.map(mediationData).getOrThrow()
            val loadInvalidations = invalidations
            initializer.initialize(
                context,
                params.accountId(),
                mediationData.userConsent(),
                {
                    // Nothing is created for a load that onInvalidate cancelled meanwhile.
                    if (loadInvalidations != invalidations) return@initialize
                    // Privacy flags are applied only after initialization succeeds, and before the
                    // banner view is created.
                    privacyConfigurator.configure(
                        mediationData.userConsent(),
                        mediationData.ageRestrictedUser(),
                        mediationData.childDirected(),
                    )

                    try {
                        val adSize = InMobiBannerSizeSpec(params.width(), params.height())
                        // System resources give the display metrics independently of the passed
                        // context.
                        val displayMetrics = Resources.getSystem().displayMetrics

                        // Pixels are converted to dp and rounded, so a 1080x2400 px screen at
                        // density 2.75 gives 393x873 dp. When fitsInto returns false, require
                        // throws an IllegalArgumentException with this message, and the catch
                        // below converts and reports it.
                        require(
                            adSize.fitsInto(
                                fixedWidthDp = (displayMetrics.widthPixels / displayMetrics.density).roundToInt(),
                                fixedHeightDp = (displayMetrics.heightPixels / displayMetrics.density).roundToInt()
                            )
                        ) { "Banner size shouldn't be larger than screen size" }

                        // The holder is stored before load is called, so onInvalidate can destroy
                        // it while the request is still in progress.
                        val inMobiBanner = viewFactory.create(context, params.width(), params.height()).also {
                            currentBanner = it
                        }

                        inMobiBanner.load(
                            inMobiBannerRequestParameters = params.requestParameters(),
                            inMobiBannerSize = params.bannerSize(),
                            bannerLoadListener = InMobiBannerLoadListener(listener, errorConverter),
                        )
                    } catch (error: Exception) {
                        // Catches a size that is rejected and any exception from creating or
                        // starting the banner. The error goes straight to the listener instead of
                        // escaping the SDK's callback.
                        listener.onAdFailedToLoad(errorConverter.convert(error))
                    }
                },
                LoadFailureHandler(listener, this)
            )
        }.onFailure {
            listener.onAdFailedToLoad(errorConverter.convert(it))
        }
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener,
    ) {
        // Both dimensions must parse as integers. A missing or non-numeric value, such as "320dp",
        // fails the token request at once without calling the SDK.
        val width = extras["width"]?.toIntOrNull()
        val height = extras["height"]?.toIntOrNull()

        if (width == null || height == null) {
            listener.onBidderTokenFailedToLoad("Invalid ad request parameters")
        } else {
            val bannerSize = MediatedBannerSize(width, height)
            // The parsed size goes along with the raw extras to the loader, which shares the
            // initializer and parser with the banner path.
            bidderTokenLoader.loadBidderToken(context, extras, listener, bannerSize)
        }
    }

    /**
     * Destroys and clears the held banner, so getAdObject returns null afterwards and a repeated
     * call does nothing.
     */
    override fun onInvalidate() {
        invalidations++
        currentBanner?.destroy()
        currentBanner = null
    }
}
