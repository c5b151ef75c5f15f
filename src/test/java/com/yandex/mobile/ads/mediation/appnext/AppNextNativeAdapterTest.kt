/*
 * Robolectric tests for the AppNext native adapter. A load with server extras must give the host
 * an ad whose assets and media match the creative type. Missing or blank ad unit ids must fail as
 * invalid, and SDK errors must convert to host error codes.
 */
package com.yandex.mobile.ads.mediation.appnext

import com.appnext.core.AppnextError
import com.appnext.nativeads.NativeAd
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdMedia
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.yandex.mobile.ads.mediation.activity
import com.yandex.mobile.ads.mediation.idle
import com.yandex.mobile.ads.mediation.nativeads.AppNextNativeAdapter
import com.yandex.mobile.ads.mediation.recorder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppNextNativeAdapterTest {

    /**
     * Runs one load with empty local extras, drains the main looper and returns the adapter
     * together with every recorded call.
     */
    private fun load(server: Map<String, String>) = AppNextNativeAdapter().let { adapter ->
        val rec = recorder<MediatedNativeAdapterListener>()
        adapter.loadAd(activity(), rec.listener, emptyMap(), server)
        idle()
        adapter to rec.calls
    }

    @Test
    fun loadHandsTheHostAssetsWithVideoMedia() {
        val (adapter, calls) = load(mapOf("ad_unit_id" to "unit"))

        val assets = (calls.single().second.single() as MediatedNativeAd).getMediatedNativeAdAssets()
        assertEquals("AppNext ad unit", assets.title)
        assertEquals("4.5", assets.rating)
        assertEquals("https://appnext.example/unit/icon.png", assets.icon?.url)
        // Video creatives are expected to carry media with a 16:9 aspect ratio.
        assertEquals(MediatedNativeAdMedia(16f / 9), assets.media)
        val info = adapter.getAdObject()?.mediatedAdObjectInfo
        // The ad object info must carry the request's ad unit id alongside the ad id.
        assertEquals("unit" to "unit-banner", info?.adUnitId to info?.adId)
    }

    @Test
    fun staticCreativesHaveNoMedia() {
        val (_, calls) = load(mapOf("ad_unit_id" to "unit", "creative_type" to "static"))

        assertNull((calls.single().second.single() as MediatedNativeAd).getMediatedNativeAdAssets().media)
    }

    @Test
    fun missingOrBlankAdUnitIdFailsTheLoad() {
        // A missing id and a whitespace-only id must each produce exactly one failure with code 2
        // and leave no ad object.
        listOf(emptyMap(), mapOf("ad_unit_id" to " ")).forEach { server ->
            val (adapter, calls) = load(server)
            assertEquals(listOf("onAdFailedToLoad" to listOf(MediatedAdRequestError(2, "Invalid ad request parameters"))), calls)
            assertNull(adapter.getAdObject())
        }
    }

    @Test
    fun sdkErrorsAreConverted() {
        val rec = recorder<MediatedNativeAdapterListener>()
        val listener = AppNextAdEventListener(
            rec.listener, AppNextAdapterErrorConverter(), AppNextAdAssetsCreator(), AppNextMediaBinder(), AppNextAdLoadFactory(),
        )
        val ad = NativeAd(activity(), "unit")
        // NO_ADS is expected to become code 3 with "No Ads", and an error built from null is
        // expected to fall back to code 1 with "Unknown reason".
        listener.onError(ad, AppnextError(AppnextError.NO_ADS))
        listener.onError(ad, AppnextError(null))

        assertEquals(
            listOf(MediatedAdRequestError(3, "No Ads"), MediatedAdRequestError(1, "Unknown reason")),
            rec.calls.map { it.second.single() },
        )
    }
}
