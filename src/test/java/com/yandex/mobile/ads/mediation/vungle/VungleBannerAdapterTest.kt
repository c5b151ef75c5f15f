/*
 * Tests the Vungle banner adapter. A load returns a view sized to the local width and height,
 * applies user consent to the SDK privacy settings, and exposes the placement as the ad unit id.
 * The bidder token needs a numeric width and height, and it ends with that size. A second load
 * started before the first completes cancels the first with the error carried by E0_2. Missing
 * server or local parameters fail with the factory's invalid-parameters error.
 */
package com.yandex.mobile.ads.mediation.vungle

import android.view.View
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.vungle.ads.E0_2
import com.vungle.ads.VunglePrivacySettings
import com.yandex.mobile.ads.mediation.activity
import com.yandex.mobile.ads.mediation.banner.VungleBannerAdapter
import com.yandex.mobile.ads.mediation.idle
import com.yandex.mobile.ads.mediation.recorder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VungleBannerAdapterTest {

    private val server = mapOf("appId" to "app", "placementId" to "banner")
    /**
     * Width and height are Ints in the local map, while the bidder token tests pass them as
     * Strings in the extras; user_consent true ends up as gdprOptIn.
     */
    private val local = mapOf<String, Any>("width" to 320, "height" to 50, "user_consent" to true)

    @Test
    fun loadsBannerViewAndDestroysOnInvalidate() {
        val adapter = VungleBannerAdapter()
        val rec = recorder<MediatedBannerAdapterListener>()
        adapter.loadBanner(activity(), rec.listener, local, server)
        idle()

        assertEquals(listOf("onAdLoaded"), rec.names())
        val params = (rec.arg("onAdLoaded") as View).layoutParams
        assertEquals(320 to 50, params.width to params.height)
        assertEquals("banner", adapter.adObject?.mediatedAdObjectInfo?.adUnitId)
        assertEquals(true, VunglePrivacySettings.gdprOptIn)
        adapter.onInvalidate()
        assertNull(adapter.adObject)
    }

    @Test
    fun bidderTokenNeedsSize() {
        val rec = recorder<MediatedBidderTokenLoadListener>()
        // A 300 width and 250 height give a token ending with "300x250".
        VungleBannerAdapter().loadBidderToken(activity(), mapOf("width" to "300", "height" to "250"), rec.listener)
        // "wide" is not a number and no height is given, so this token request fails.
        VungleBannerAdapter().loadBidderToken(activity(), mapOf("width" to "wide"), rec.listener)

        assertEquals(listOf("onBidderTokenLoaded", "onBidderTokenFailedToLoad"), rec.names())
        assertTrue((rec.arg("onBidderTokenLoaded") as String).endsWith("300x250"))
    }

    @Test
    fun newLoadFailsPendingOne() {
        val adapter = VungleBannerAdapter()
        val first = recorder<MediatedBannerAdapterListener>()
        val second = recorder<MediatedBannerAdapterListener>()
        val context = activity()
        adapter.loadBanner(context, first.listener, local, server)
        // The second load starts before idle(), while the first is still pending, so the first
        // listener gets exactly one failure whose code and message match E0_2.
        adapter.loadBanner(context, second.listener, local, server)
        idle()

        val cancel = E0_2()
        assertEquals(listOf("onAdFailedToLoad"), first.names())
        assertEquals(MediatedAdRequestError(cancel.code, cancel.errorMessage), first.arg("onAdFailedToLoad"))
        assertEquals(listOf("onAdLoaded"), second.names())
    }

    @Test
    fun badParamsFailWithInvalidParametersError() {
        val rec = recorder<MediatedBannerAdapterListener>()
        // placementId is missing from the server map.
        VungleBannerAdapter().loadBanner(activity(), rec.listener, local, mapOf("appId" to "app"))
        // The local map lacks a height; this fails with the same invalid-parameters error as a
        // missing placement.
        VungleBannerAdapter().loadBanner(activity(), rec.listener, mapOf("width" to 320), server)
        idle()

        val error = VungleErrorFactory().createInvalidParametersError()
        assertEquals(listOf(error, error), rec.calls.map { it.second.single() })
    }
}
