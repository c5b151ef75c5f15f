/*
 * Adapts the IronSource demand-only banner API to the mediated banner interface. loadBanner
 * requires an Activity context and parses credentials and a size from the extras. The manager then
 * creates the banner layout and loads it with a listener that reports to the mediation listener.
 * The layout holder, instance id and listener are kept as state. getAdObject uses them to expose
 * the layout with its ad unit id, and onInvalidate hands the same instance id and listener back to
 * the manager for destruction.
 */
package com.yandex.mobile.ads.mediation.banner

import android.app.Activity
import android.content.Context
import androidx.annotation.VisibleForTesting
import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.yandex.mobile.ads.mediation.ironsource.IronSourceAdSizeConfigurator
import com.yandex.mobile.ads.mediation.ironsource.IronSourceBannerListener
import com.yandex.mobile.ads.mediation.ironsource.IronSourceBannerManager
import com.yandex.mobile.ads.mediation.ironsource.IronSourceComponents
import com.yandex.mobile.ads.mediation.ironsource.IronSourceDemandOnlyBanner
import com.yandex.mobile.ads.mediation.ironsource.IronSourceErrorFactory
import com.yandex.mobile.ads.mediation.ironsource.IronSourceMediationDataParser

public class IronSourceBannerAdapter @VisibleForTesting public constructor(
    private val errorFactory: IronSourceErrorFactory,
    private val adSizeConfigurator: IronSourceAdSizeConfigurator,
    private val manager: IronSourceBannerManager,
) : MediatedBannerAdapter() {

    @Suppress("unused")
    public constructor() : this(
        errorFactory = IronSourceErrorFactory(),
        adSizeConfigurator = IronSourceAdSizeConfigurator(),
        manager = IronSourceComponents.bannerManager(),
    )

    /**
     * Holds the instance id from the credentials, which is reused as the ad unit id in getAdObject
     * and passed to destroyBanner.
     */
    private var adUnitId: String? = null
    /**
     * Kept so that onInvalidate gives destroyBanner the same listener that loadBanner registered.
     */
    private var bannerListener: IronSourceBannerListener? = null
    private var layoutHolder: IronSourceDemandOnlyBanner.LayoutHolder? = null

    override fun getAdObject(): MediatedAdObject? {
        return layoutHolder?.layout()?.let { banner ->
            MediatedAdObject(
                adObject = banner,
                mediatedAdObjectInfo = MediatedAdObjectInfo.Builder()
                    .setAdUnitId(adUnitId)
                    .build(),
            )
        }
    }

    /**
     * The adapter version and the network SDK version are reported as the same fixed string.
     */
    override fun getAdapterInfo(): MediatedAdapterInfo {
        return MediatedAdapterInfo.Builder()
            .setAdapterVersion("8.7.0.0")
            .setNetworkName("ironsource")
            .setNetworkSdkVersion("8.7.0.0")
            .build()
    }

    override fun loadBanner(
        context: Context,
        mediatedBannerAdapterListener: MediatedBannerAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        // Any exception, from parsing or from the manager, becomes a load failure that carries the
        // exception's message.
        runCatching {
            // A non-Activity context fails the load through the listener before any extras are
            // parsed.
            if (context !is Activity) {
                mediatedBannerAdapterListener.onAdFailedToLoad(
                    errorFactory.createError("IronSource SDK requires an Activity context to initialize")
                )
            } else {
                val dataParser = IronSourceMediationDataParser(localExtras, serverExtras)
                val credentials = dataParser.credentials()
                val configuredWidth = dataParser.configuredWidth()
                val configuredHeight = dataParser.configuredHeight()
                val fallbackWidth = dataParser.fallbackWidth()
                val fallbackHeight = dataParser.fallbackHeight()
                // The configured size is used only when both of its dimensions are present
                val selectedAdSize = if (configuredWidth != null && configuredHeight != null) {
                    adSizeConfigurator.createBannerSize(configuredWidth, configuredHeight)
                } else {
                    // With only one configured dimension present, both fallback values are used,
                    // so a configured width is never mixed with a fallback height.
                    adSizeConfigurator.createBannerSize(fallbackWidth, fallbackHeight)
                }

                // A null size from the configurator is reported with the same appKey/instanceId
                // message as missing credentials.
                if (credentials == null || selectedAdSize == null) {
                    mediatedBannerAdapterListener.onAdFailedToLoad(
                        errorFactory.createError("IronSource SDK requires appKey/instanceId parameter to initialize")
                    )
                } else {
                    val appKey = credentials.appKey()

                    // The layout is created for the selected size before any request. The load
                    // below starts only when both the instance id and this holder are non-null.
                    layoutHolder = manager.createBanner(context, selectedAdSize)
                    adUnitId = credentials.instanceId()

                    // Copied into a local val because a mutable property cannot be smart-cast to
                    // non-null.
                    val instanceId = adUnitId

                    if (instanceId != null && layoutHolder != null) {
                        // checkNotNull re-reads the var property, which the compiler cannot
                        // smart-cast. The check above already ensures it is non-null.
                        val listener = IronSourceBannerListener(
                            instanceId = instanceId,
                            layoutHolder = checkNotNull(layoutHolder),
                            bannerAdapterListener = mediatedBannerAdapterListener,
                        )

                        bannerListener = listener

                        // The manager performs the request with the app key and instance id,
                        // reporting through the listener stored above.
                        manager.loadBanner(
                            context = context,
                            applicationKey = appKey,
                            instanceId = instanceId,
                            listener = listener,
                            layoutHolder = checkNotNull(layoutHolder),
                            dataParser = dataParser,
                        )
                    }
                }
            }
        }.onFailure { error ->
            mediatedBannerAdapterListener.onAdFailedToLoad(
                errorFactory.createError(error.message)
            )
        }
    }

    /**
     * Passes the stored instance id and listener, which are null if no load got that far, to the
     * manager. All state is then cleared, so getAdObject returns null.
     */
    override fun onInvalidate() {
        manager.destroyBanner(
            instanceId = adUnitId,
            eventHandler = bannerListener,
        )

        bannerListener = null
        layoutHolder = null
        adUnitId = null
    }
}
