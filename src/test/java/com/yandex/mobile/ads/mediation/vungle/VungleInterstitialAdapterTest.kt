/*
 * Tests the Vungle interstitial adapter. A load followed by a show must report loaded, shown,
 * impression and dismissed, in that order. Invalidating must then clear the loaded flag and the ad
 * object. A second test checks the Google API rule: the load fails only when the local map marks
 * the API both unavailable and required.
 */
package com.yandex.mobile.ads.mediation.vungle

import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener
import com.yandex.mobile.ads.mediation.activity
import com.yandex.mobile.ads.mediation.idle
import com.yandex.mobile.ads.mediation.interstitial.VungleInterstitialAdapter
import com.yandex.mobile.ads.mediation.recorder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VungleInterstitialAdapterTest {

    private val server = mapOf("appId" to "app", "placementId" to "inter")

    @Test
    fun loadsShowsAndInvalidates() {
        val adapter = VungleInterstitialAdapter()
        val rec = recorder<MediatedInterstitialAdapterListener>()
        adapter.loadInterstitial(activity(), rec.listener, emptyMap(), server)
        idle()

        assertTrue(adapter.isLoaded)
        assertEquals("inter", adapter.adObject?.mediatedAdObjectInfo?.adUnitId)
        adapter.showInterstitial(activity())
        // No idle() runs between showInterstitial and this assertion, so the test expects the show
        // callbacks through dismissal to arrive synchronously.
        assertEquals(
            listOf("onInterstitialLoaded", "onInterstitialShown", "onAdImpression", "onInterstitialDismissed"),
            rec.names(),
        )
        adapter.onInvalidate()
        assertFalse(adapter.isLoaded)
        assertNull(adapter.adObject)
    }

    @Test
    fun googleApiRuleFailsOnlyWhenUnavailableAndRequired() {
        val failed = recorder<MediatedInterstitialAdapterListener>()
        val loaded = recorder<MediatedInterstitialAdapterListener>()
        // Both loads mark the Google API unavailable; only the first also marks it as required.
        val unavailable = mapOf<String, Any>("google_api_available" to false)
        VungleInterstitialAdapter().loadInterstitial(
            activity(), failed.listener, unavailable + ("google_api_required" to true), server,
        )
        VungleInterstitialAdapter().loadInterstitial(activity(), loaded.listener, unavailable, server)
        idle()

        val error = failed.arg("onInterstitialFailedToLoad") as MediatedAdRequestError
        // The failure caused by a missing but required Google API is reported with code 1.
        assertEquals(1, error.code)
        // Without google_api_required, an unavailable API does not block the load.
        assertEquals(listOf("onInterstitialLoaded"), loaded.names())
    }
}
