/*
 * Adapts the LevelPlay banner API to the mediated banner interface and also allows a banner to be
 * prefetched. loadBanner checks for an Activity and parses credentials, size and privacy flags. It
 * then reuses a banner held in IronSourceBannerStorage or creates one, attaches an event listener,
 * and starts the load only when the initializer reports completion. prefetchAd sets
 * prefetchRequested and a prefetch callback, then runs the same path with an empty listener. Once
 * a prefetch has been requested, onInvalidate leaves the stored banner in place instead of
 * clearing the storage and destroying it.
 */
package com.yandex.mobile.ads.mediation.banner

import android.app.Activity
import android.content.Context
import androidx.annotation.VisibleForTesting
import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.monetization.ads.mediation.base.prefetch.MediatedAdapterPrefetchListener
import com.monetization.ads.mediation.base.prefetch.MediatedAdapterPrefetcher
import com.yandex.mobile.ads.mediation.ironsource.IronSourceAdSizeConfigurator
import com.yandex.mobile.ads.mediation.ironsource.IronSourceBannerStorage
import com.yandex.mobile.ads.mediation.ironsource.IronSourceComponents
import com.yandex.mobile.ads.mediation.ironsource.IronSourceEmptyBannerListener
import com.yandex.mobile.ads.mediation.ironsource.IronSourceErrorFactory
import com.yandex.mobile.ads.mediation.ironsource.IronSourcePrefetchTracker
import com.yandex.mobile.ads.mediation.ironsource.IronSourcePrivacyConfigurator
import com.yandex.mobile.ads.mediation.ironsource.LevelPlayAdapterInfoProvider
import com.yandex.mobile.ads.mediation.ironsource.LevelPlayBanner
import com.yandex.mobile.ads.mediation.ironsource.LevelPlayBannerController
import com.yandex.mobile.ads.mediation.ironsource.LevelPlayBannerErrorType
import com.yandex.mobile.ads.mediation.ironsource.LevelPlayBannerEventListener
import com.yandex.mobile.ads.mediation.ironsource.LevelPlayInitializer
import com.yandex.mobile.ads.mediation.ironsource.LevelPlayMediationDataParser
import com.yandex.mobile.ads.mediation.ironsource.LevelPlayPrefetchListenerWrapper
import java.util.concurrent.atomic.AtomicBoolean

public class LevelPlayBannerAdapter @VisibleForTesting public constructor(
    private val errorFactory: IronSourceErrorFactory,
    private val adSizeConfigurator: IronSourceAdSizeConfigurator,
    private val adapterInfoProvider: LevelPlayAdapterInfoProvider,
    private val initializer: LevelPlayInitializer,
    private val privacySettingsConfigurator: IronSourcePrivacyConfigurator,
    private val levelPlayBannerController: LevelPlayBannerController,
) : MediatedBannerAdapter(), MediatedAdapterPrefetcher {

    @Suppress("unused")
    public constructor() : this(
        errorFactory = IronSourceErrorFactory(),
        adSizeConfigurator = IronSourceAdSizeConfigurator(),
        adapterInfoProvider = LevelPlayAdapterInfoProvider(),
        initializer = IronSourceComponents.levelPlayInitializer(),
        privacySettingsConfigurator = IronSourceComponents.privacySettingsConfigurator(),
        levelPlayBannerController = IronSourceComponents.levelPlayBannerController(),
    )

    /**
     * Created on every load. The initialization callback reads it when it runs and skips the load
     * if onInvalidate has cleared it in the meantime.
     */
    private var eventListener: LevelPlayBannerEventListener? = null
    /**
     * Non-null only between prefetchAd and the next onInvalidate, so a plain load passes null to
     * the event listener.
     */
    private var prefetchListener: LevelPlayPrefetchListenerWrapper? = null
    private var adUnitId: String? = null
    private var layoutHolder: LevelPlayBanner.LayoutHolder? = null
    /**
     * Once prefetchAd sets it, it stays true for this instance. It controls both the on-screen
     * check in loadBanner and the cleanup in onInvalidate.
     */
    private val prefetchRequested = AtomicBoolean()

    override fun getAdObject(): MediatedAdObject? {
        return layoutHolder?.layout()?.let { ironSourceBannerLayout ->
            MediatedAdObject(
                adObject = ironSourceBannerLayout,
                mediatedAdObjectInfo = MediatedAdObjectInfo.Builder()
                    .setAdUnitId(adUnitId)
                    .build(),
            )
        }
    }

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return MediatedAdapterInfo.Builder()
            .setAdapterVersion("8.7.0.0")
            .setNetworkName("levelplay")
            .setNetworkSdkVersion("8.7.0.0")
            .build()
    }

    override fun loadBanner(
        context: Context,
        mediatedBannerAdapterListener: MediatedBannerAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        // Any exception on the load path becomes a load failure that carries the exception's
        // message.
        runCatching {
            // A non-Activity context fails the load before extras are parsed or privacy settings
            // are applied.
            if (context !is Activity) {
                mediatedBannerAdapterListener.onAdFailedToLoad(
                    errorFactory.createError("IronSource SDK requires an Activity context to initialize")
                )
            } else {
                val dataParser = LevelPlayMediationDataParser(localExtras, serverExtras)
                val credentials = dataParser.credentials()
                val configuredWidth = dataParser.configuredWidth()
                val configuredHeight = dataParser.configuredHeight()
                val fallbackWidth = dataParser.fallbackWidth()
                val fallbackHeight = dataParser.fallbackHeight()
                // The configured size is used only when both of its dimensions are present
                val selectedAdSize = if (configuredWidth != null && configuredHeight != null) {
                    adSizeConfigurator.createBannerSize(configuredWidth, configuredHeight)
                } else {
                    // When either configured dimension is missing, both fallback values are used
                    // together.
                    adSizeConfigurator.createBannerSize(fallbackWidth, fallbackHeight)
                }

                // Privacy settings are applied before the credentials check, so they are set even
                // when the load then fails for missing parameters.
                privacySettingsConfigurator.configure(
                    context,
                    dataParser.userConsent(),
                    dataParser.ageRestrictedUser(),
                )

                if (credentials == null || selectedAdSize == null) {
                    mediatedBannerAdapterListener.onAdFailedToLoad(
                        errorFactory.createError("IronSource SDK requires appKey/instanceId parameter to initialize")
                    )
                } else {
                    val appKey = credentials.appKey()
                    // Use an existing banner if available, or create a new one otherwise
                    val holder = IronSourceBannerStorage.storedBanner()
                        ?: levelPlayBannerController.createBanner(context, selectedAdSize)

                    // This id is stored for getAdObject and also captured locally for the deferred
                    // load inside the initialization callback.
                    val bannerAdUnitId = credentials.instanceId()
                    layoutHolder = holder
                    adUnitId = bannerAdUnitId

                    // Replaced on every load, it receives whichever prefetch callback is current
                    // at this moment.
                    eventListener = LevelPlayBannerEventListener(
                        bannerAdapterListener = mediatedBannerAdapterListener,
                        layoutHolder = holder,
                        errorFactory = errorFactory,
                        prefetchListener = prefetchListener
                    )

                    // Both conditions must hold. A banner on screen that was never prefetched is
                    // loaded again as usual. In the rejected case the event listener is never
                    // attached to the holder and no load starts.
                    if (holder.layout().isAttachedToWindow && prefetchRequested.get()) {
                        // A prefetch is rejected while the banner is on screen
                        prefetchListener?.onPrefetchFailed(
                            1,
                            error = LevelPlayBannerErrorType.LOAD_WHILE_SHOWING.description(),
                        )
                    } else {
                        // The listener is attached to the holder before initialization, so it is
                        // in place when the deferred load starts.
                        holder.setEventListener(checkNotNull(eventListener))

                        // The load waits for initialization to finish. eventListener is read
                        // inside the callback, so an onInvalidate in between skips the load.
                        initializer.initialize(context = context, appKey = appKey) {
                            eventListener?.let { listener ->
                                levelPlayBannerController.loadBanner(
                                    ironSourceBannerLayoutHolder = holder,
                                    eventListener = listener,
                                    adUnitId = bannerAdUnitId
                                )
                            }
                        }
                    }
                }
            }
        }.onFailure { error ->
            mediatedBannerAdapterListener.onAdFailedToLoad(
                errorFactory.createError(error.message)
            )
        }
    }

    override fun onInvalidate() {
        // Cleared first, so a later loadBanner on this instance hands no prefetch callback to its
        // event listener.
        prefetchListener = null

        // Without a prefetch, the shared storage is cleared and the controller destroys this
        // adapter's layout. After a prefetch, all three steps are skipped and the storage keeps
        // its banner.
        if (!prefetchRequested.get()) {
            IronSourceBannerStorage.setEventHandler(null)
            IronSourceBannerStorage.setBanner(null)
            levelPlayBannerController.destroyBanner(layoutHolder)
        }

        layoutHolder = null
        eventListener = null
    }

    /**
     * Runs a full banner load whose outcome is reported through the prefetch callback, not a
     * mediation banner listener.
     */
    override fun prefetchAd(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedAdapterPrefetchListener,
    ) {
        // Set before loadBanner so the on-screen check there already sees that a prefetch was
        // requested.
        prefetchRequested.set(true)
        prefetchListener = LevelPlayPrefetchListenerWrapper(
            mediatedAdapterPrefetchListener = listener,
            prefetchTracker = IronSourcePrefetchTracker(),
        )

        // The extras arrive as server extras only, and IronSourceEmptyBannerListener takes the
        // regular load callbacks. Results reach the caller through prefetchListener, which
        // loadBanner passes to the event listener.
        loadBanner(
            context = context,
            mediatedBannerAdapterListener = IronSourceEmptyBannerListener(),
            localExtras = emptyMap(),
            serverExtras = extras
        )
    }
}
