/*
 * Tests the LevelPlay banner adapter, which loads IronSourceBannerLayout instances and can
 * prefetch one into the shared IronSourceBannerStorage for a later load to reuse. Because that
 * storage outlives any single adapter, clearStorage resets it after every test. The tests cover a
 * plain load and destroy, a prefetched banner surviving invalidate and being handed to a new
 * adapter, and prefetch refusal while the stored banner is on screen. They also check that SDK
 * load errors reach both the banner and prefetch listeners.
 */
package com.yandex.mobile.ads.mediation.ironsource

import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.IronSourceError
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.prefetch.MediatedAdapterPrefetchListener
import com.yandex.mobile.ads.mediation.activity
import com.yandex.mobile.ads.mediation.banner.LevelPlayBannerAdapter
import com.yandex.mobile.ads.mediation.idle
import com.yandex.mobile.ads.mediation.recorder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LevelPlayBannerAdapterTest {

    private val server = mapOf("app_key" to "key", "instance_id" to "DefaultBanner", "width" to "320", "height" to "50")

    /**
     * Resetting the shared storage keeps a banner prefetched in one test from being reused by
     * loads in the next.
     */
    @After
    fun clearStorage() = IronSourceBannerStorage.setBanner(null)

    private fun load(adapter: LevelPlayBannerAdapter) = recorder<MediatedBannerAdapterListener>().also {
        adapter.loadBanner(activity(), it.listener, emptyMap(), server)
        idle()
    }

    private fun prefetch(adapter: LevelPlayBannerAdapter) = recorder<MediatedAdapterPrefetchListener>().also {
        adapter.prefetchAd(activity(), server, it.listener)
        idle()
    }

    @Test
    fun loadsAndDestroysOnInvalidate() {
        val adapter = LevelPlayBannerAdapter()
        val layout = load(adapter).arg("onAdLoaded") as IronSourceBannerLayout

        // The instance_id is used as the layout's placement name.
        assertEquals("DefaultBanner", layout.placementName)
        assertSame(layout, adapter.adObject?.adObject)
        adapter.onInvalidate()
        assertTrue(layout.isDestroyed)
        assertNull(adapter.adObject)
    }

    @Test
    fun prefetchedBannerSurvivesInvalidateAndIsReused() {
        val adapter = LevelPlayBannerAdapter()
        assertEquals(listOf("onPrefetched"), prefetch(adapter).names())
        // Prefetch records only onPrefetched, so the layout is read back from the shared storage.
        val stored = IronSourceBannerStorage.storedBanner()!!.layout()
        // Invalidating the adapter that prefetched must not destroy the stored banner.
        adapter.onInvalidate()

        assertFalse(stored.isDestroyed)
        // A brand-new adapter's load returns the same stored layout instance.
        assertSame(stored, load(LevelPlayBannerAdapter()).arg("onAdLoaded"))
    }

    @Test
    fun prefetchFailsWhileTheBannerIsOnScreen() {
        val adapter = LevelPlayBannerAdapter()
        prefetch(adapter)
        // Attaching the stored layout to the activity puts it on screen, so the second prefetch
        // hits the LOAD_WHILE_SHOWING case.
        activity().setContentView(IronSourceBannerStorage.storedBanner()!!.layout())

        assertEquals(
            MediatedAdRequestError(1, LevelPlayBannerErrorType.LOAD_WHILE_SHOWING.description()),
            prefetch(adapter).arg("onPrefetchFailed"),
        )
    }

    @Test
    fun reportsSdkErrorsToBothListeners() {
        val banner = recorder<MediatedBannerAdapterListener>()
        val prefetch = recorder<MediatedAdapterPrefetchListener>()
        val holder = LevelPlayBannerController().createBanner(activity(), ISBannerSize(320, 50))
        val wrapper = LevelPlayPrefetchListenerWrapper(prefetch.listener, IronSourcePrefetchTracker())
        // The event listener holds both the banner listener and the prefetch wrapper, so one SDK
        // failure is reported to each.
        LevelPlayBannerEventListener(banner.listener, holder, IronSourceErrorFactory(), wrapper)
            .onAdLoadFailed(IronSourceError(2, "No fill"))
        // SDK code 2 with "No fill" becomes code 1 with both embedded in the description, and the
        // same error is expected on both listeners.
        val error = MediatedAdRequestError(1, "IronSource error 2: No fill")
        assertEquals(error, banner.arg("onAdFailedToLoad"))
        assertEquals(error, prefetch.arg("onPrefetchFailed"))
    }
}
