/*
 * Covers the InMobi banner adapter. A successful load yields an InMobiBanner sized from server
 * extras and bound to the numeric placement id. Invalid extras or sizes wider than the screen fail
 * with descriptive errors, a failing SDK initializer is reported through the load-failure
 * callback, and bidder tokens require integer dimensions. load and failure share one path: a fresh
 * recorder, loadBanner with empty local extras, idle(), then the recorded callback. The
 * init-failure test wires every collaborator by hand so the same failing initializer reaches both
 * the adapter and its bidder token loader.
 */
package com.yandex.mobile.ads.mediation.inmobi

import android.content.Context
import com.inmobi.ads.InMobiBanner
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.yandex.mobile.ads.mediation.activity
import com.yandex.mobile.ads.mediation.banner.InMobiBannerAdapter
import com.yandex.mobile.ads.mediation.idle
import com.yandex.mobile.ads.mediation.recorder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InMobiBannerAdapterTest {

    /**
     * The placement id is a string here, but the banner exposes it as a Long.
     */
    private val server = mapOf("account_id" to "acc", "placement_id" to "42", "width" to "320", "height" to "50")

    private fun load(adapter: InMobiBannerAdapter, server: Map<String, String>) =
        recorder<MediatedBannerAdapterListener>().also {
            adapter.loadBanner(activity(), it.listener, emptyMap(), server)
            idle()
        }

    private fun failure(adapter: InMobiBannerAdapter, server: Map<String, String>) =
        (load(adapter, server).arg("onAdFailedToLoad") as MediatedAdRequestError).description

    @Test
    fun loadsBannerViewAndDestroysItOnInvalidate() {
        val adapter = InMobiBannerAdapter()
        val banner = load(adapter, server).arg("onAdLoaded") as InMobiBanner
        // The string "42" from server extras is parsed to 42L.
        assertEquals(42L, banner.placementId)
        assertEquals(320, banner.layoutParams.width)
        assertEquals(banner, adapter.adObject?.adObject)
        adapter.onInvalidate()
        assertNull(adapter.adObject)
    }

    @Test
    fun reportsTooLargeSizeAndMappingFailure() {
        assertEquals(
            "Banner size shouldn't be larger than screen size",
            failure(InMobiBannerAdapter(), server + ("width" to "728")),
        )
        // Without placement_id the load fails with the generic parameters message.
        assertEquals("Invalid ad request parameters", failure(InMobiBannerAdapter(), server - "placement_id"))
    }

    @Test
    fun reportsInitFailureThroughLoadFailureHandler() {
        val initializer = object : InMobiSdkInitializer {
            override fun initialize(
                context: Context, accountId: String, userConsent: Boolean?,
                onSuccess: () -> Unit, onFailure: (Error) -> Unit,
            ) = onFailure(Error("init failed"))
        }
        val adapter = InMobiBannerAdapter(
            initializer, InMobiBannerSizeUtils(), InMobiAdapterErrorConverter(), InMobiAdapterInfoProvider(),
            InMobiRequestParamsMapper(), InMobiPrivacyConfigurator(), InMobiDataParser(),
            InMobiBidderTokenLoader(initializer, InMobiAdRequestFactory(), InMobiDataParser()),
            InMobiBannerViewFactory(),
        )
        assertEquals("init failed", failure(adapter, server))
    }

    @Test
    fun loadsTokenOnlyForIntegerSize() {
        val token = recorder<MediatedBidderTokenLoadListener>()
        InMobiBannerAdapter().loadBidderToken(activity(), server, token.listener)
        idle()
        assertTrue((token.arg("onBidderTokenLoaded") as String).isNotEmpty())
        // A "dp" suffix or a missing height both fail the token; these failures are read without
        // idle(), so they are reported synchronously.
        listOf(server + ("width" to "320dp"), server - "height").forEach {
            val failed = recorder<MediatedBidderTokenLoadListener>()
            InMobiBannerAdapter().loadBidderToken(activity(), it, failed.listener)
            assertEquals(listOf("onBidderTokenFailedToLoad"), failed.names())
        }
    }
}
