/*
 * Checks the AdMob and Ad Manager banner adapters. It covers which view type each loads, how the
 * banner size is resolved from local or server extras, and which extras make a load fail. It also
 * covers how Google LoadAdError codes and click or open events reach the mediation listener. The
 * load helper wires a fresh recorder into loadBanner and idles, so the loaded or failed callback
 * is recorded before the caller inspects it. Size resolution is tested directly on
 * GoogleSizeConfigurator, with a GoogleDataParser built over both maps.
 */
package com.yandex.mobile.ads.mediation.google

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.yandex.mobile.ads.mediation.activity
import com.yandex.mobile.ads.mediation.banner.AdManagerBannerAdapter
import com.yandex.mobile.ads.mediation.banner.AdMobBannerAdapter
import com.yandex.mobile.ads.mediation.idle
import com.yandex.mobile.ads.mediation.recorder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoogleBannerTest {

    /**
     * Server extras carry the size as strings, while local extras in these tests carry it as ints.
     */
    private val server = mapOf("ad_unit_id" to "unit", "width" to "320", "height" to "50")

    /**
     * Returns the recorder rather than the adapter, so each test keeps its own adapter reference
     * and reads callbacks from the result.
     */
    private fun load(adapter: MediatedBannerAdapter, local: Map<String, Any>, server: Map<String, String>) =
        recorder<MediatedBannerAdapterListener>().also {
            adapter.loadBanner(activity(), it.listener, local, server)
            idle()
        }

    @Test
    fun adMobBannerLoadsViewOfServerSizeAndInvalidates() {
        val adapter = AdMobBannerAdapter()
        val view = load(adapter, emptyMap(), server).arg("onAdLoaded") as AdView
        // No local size is given, so the view's layout params take the 320x50 server size.
        assertEquals(320 to 50, view.layoutParams.width to view.layoutParams.height)
        assertEquals("unit", adapter.adObject?.mediatedAdObjectInfo?.adUnitId)
        assertEquals("admob", adapter.adapterInfo.networkName)
        // After onInvalidate the adapter no longer exposes an ad object.
        adapter.onInvalidate()
        assertNull(adapter.adObject)
    }

    @Test
    fun adManagerBannerLoadsAdManagerViewOfLocalSize() {
        val adapter = AdManagerBannerAdapter()
        // A local 300x250 is passed along with the 320x50 server size; a view width of 300 shows
        // that the local extras win.
        val loaded = load(adapter, mapOf("width" to 300, "height" to 250), server).arg("onAdLoaded")
        assertTrue(loaded is AdManagerAdView)
        assertEquals(300, (loaded as AdManagerAdView).layoutParams.width)
        // The ad object wraps the same view instance the listener received.
        assertEquals(loaded, adapter.adObject?.adObject)
        assertEquals("admanager", adapter.adapterInfo.networkName)
    }

    @Test
    fun sizeComesFromLocalExtrasWhenBothGivenElseFromServer() {
        val configurator = GoogleSizeConfigurator()
        fun size(local: Map<String, Any>, server: Map<String, String>) =
            configurator.getAdSize(GoogleDataParser(local, server))?.toString()
        // Both local dimensions are present, so 728x90 wins over the server's 320x50.
        assertEquals("728x90", size(mapOf("width" to 728, "height" to 90), server))
        // Only the local width is set; the incomplete local pair is ignored and the server's
        // 320x50 is used.
        assertEquals("320x50", size(mapOf("width" to 728), server))
        assertEquals("468x60", size(emptyMap(), mapOf("width" to "468", "height" to "60")))
        // A zero height yields no size, as does a non-numeric width on the next line.
        assertNull(size(emptyMap(), mapOf("width" to "320", "height" to "0")))
        assertNull(size(emptyMap(), mapOf("width" to "wide", "height" to "50")))
    }

    @Test
    fun badExtrasFailTheLoad() {
        val invalid = MediatedAdRequestError(2, "Invalid ad request parameters")
        // Removing only ad_unit_id keeps the size valid, so the missing unit alone causes this
        // failure; the next call has a unit but no size.
        val noUnit = load(AdMobBannerAdapter(), emptyMap(), server - "ad_unit_id")
        val noSize = load(AdMobBannerAdapter(), emptyMap(), mapOf("ad_unit_id" to "unit"))
        // Exactly one callback is recorded for the failed validation.
        assertEquals(listOf("onAdFailedToLoad"), noUnit.names())
        assertEquals(invalid, noUnit.arg("onAdFailedToLoad"))
        assertEquals(invalid, noSize.arg("onAdFailedToLoad"))
    }

    @Test
    fun sdkErrorsAreConverted() {
        val recorder = recorder<MediatedBannerAdapterListener>()
        // The listener is built directly around a plain AdView so SDK callbacks can be fired
        // without a load.
        val listener = GoogleBannerViewListener(AdView(activity()), recorder.listener, GoogleErrorConverter())
        // LoadAdError code 1 becomes mediation code 2, and code 3 below becomes code 1; the SDK
        // message is kept as the description.
        listener.onAdFailedToLoad(LoadAdError(1, "Invalid request", "com.google.android.gms.ads"))
        assertEquals(MediatedAdRequestError(2, "Invalid request"), recorder.arg("onAdFailedToLoad"))
        listener.onAdFailedToLoad(LoadAdError(3, "No fill", "com.google.android.gms.ads"))
        assertEquals(MediatedAdRequestError(1, "No fill"), recorder.arg("onAdFailedToLoad"))
        // onAdOpened is reported to the host as leaving the application; takeLast(2) skips the
        // earlier failure callbacks.
        listener.onAdClicked()
        listener.onAdOpened()
        assertEquals(listOf("onAdClicked", "onAdLeftApplication"), recorder.names().takeLast(2))
    }
}
