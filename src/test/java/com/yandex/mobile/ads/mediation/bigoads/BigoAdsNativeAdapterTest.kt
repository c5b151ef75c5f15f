/*
 * Exercises the Bigo Ads native adapter under Robolectric. A load with an app id and a slot id
 * should give the host a MediatedNativeAd built from SDK assets. A bidder token needs an app id.
 * Privacy settings from local extras reach the configurator before an id check rejects the
 * request, and SDK AdErrors are mapped to mediation errors. Each test passes recorder.listener
 * into the adapter and calls idle() so queued callbacks run, then reads back the recorded callback
 * names and arguments.
 */
package com.yandex.mobile.ads.mediation.bigoads

import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.yandex.mobile.ads.mediation.activity
import com.yandex.mobile.ads.mediation.idle
import com.yandex.mobile.ads.mediation.nativeads.BigoAdsNativeAdapter
import com.yandex.mobile.ads.mediation.recorder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sg.bigo.ads.api.AdError

@RunWith(RobolectricTestRunner::class)
class BigoAdsNativeAdapterTest {

    /**
     * Server extras with both ids filled in; tests replace or drop keys from maps like this one to
     * reach the failure paths.
     */
    private val server = mapOf("app_id" to "app", "slot_id" to "slot")

    @Test
    fun loadHandsTheHostTheNativeAssets() {
        val adapter = BigoAdsNativeAdapter()
        val rec = recorder<MediatedNativeAdapterListener>()
        adapter.loadAd(activity(), rec.listener, emptyMap(), server)
        // idle() runs pending work so the load callback is recorded before the assertions read it.
        idle()

        val assets = (rec.arg("onAdLoaded") as MediatedNativeAd).getMediatedNativeAdAssets()
        assertEquals("Bigo ad slot", assets.title)
        assertEquals("Bigo Ads", assets.sponsored)
        // The ad object info reports the slot id, not the app id, as its ad unit id.
        assertEquals("slot", adapter.getAdObject()?.mediatedAdObjectInfo?.adUnitId)
    }

    @Test
    fun bidderTokenNeedsAnAppId() {
        val rec = recorder<MediatedBidderTokenLoadListener>()
        BigoAdsNativeAdapter().loadBidderToken(activity(), server, rec.listener)
        // One listener serves both calls: the full extras should yield a token, and the map
        // without app_id a failure.
        BigoAdsNativeAdapter().loadBidderToken(activity(), mapOf("slot_id" to "slot"), rec.listener)
        idle()

        // Sorted because the test does not fix the order in which the two token requests finish.
        assertEquals(listOf("onBidderTokenFailedToLoad", "onBidderTokenLoaded"), rec.names().sorted())
        // The token only has to contain the app id somewhere in its text.
        assertTrue((rec.arg("onBidderTokenLoaded") as String).contains("app"))
    }

    @Test
    fun privacyIsAppliedBeforeAnEmptyIdFailsTheLoad() {
        val configured = mutableListOf<BigoAdsPrivacySettings>()
        // This override records each settings object instead of configuring anything, so the test
        // can count how often privacy was applied and with what values.
        val adapter = BigoAdsNativeAdapter(privacyConfigurator = object : BigoAdsPrivacyConfigurator() {
            override fun configure(context: Context, privacySettings: BigoAdsPrivacySettings) {
                configured += privacySettings
            }
        })
        val rec = recorder<MediatedNativeAdapterListener>()
        val local = mapOf("user_consent" to true, "is_age_restricted_user" to false)
        // The first request has an app id but an empty slot id; the second lacks app_id entirely.
        adapter.loadAd(activity(), rec.listener, local, mapOf("app_id" to "app", "slot_id" to ""))
        adapter.loadAd(activity(), rec.listener, local, mapOf("slot_id" to "slot"))
        idle()

        // Both requests apply the same consent and age pair from local extras, so privacy setup
        // runs even when the load then fails on its ids.
        assertEquals(List(2) { BigoAdsPrivacySettings(true, false) }, configured)
        assertEquals(List(2) { "onAdFailedToLoad" }, rec.names())
        // The recorded failure carries code 2.
        assertEquals(2, (rec.arg("onAdFailedToLoad") as MediatedAdRequestError).code)
    }

    @Test
    fun sdkErrorsAreConverted() {
        val rec = recorder<MediatedNativeAdapterListener>()
        // The listener is built directly from real helper objects so onError can be driven without
        // any load.
        val listener = BigoAdsNativeAdListener(
            rec.listener, BigoAdsAssetsCreator(), BigoAdsMediatedNativeAdFactory(), BigoAdsErrorFactory(), activity(),
        )
        listener.onError(AdError(AdError.ERROR_CODE_NO_FILL, "no fill"))
        // Code 5 with a null message should fall back to code 1 and the text "Unknown reason".
        // ERROR_CODE_NO_FILL above should become code 3 and keep the SDK message.
        listener.onError(AdError(5, null))

        // The second element of each recorded call holds its arguments; single() fails unless
        // there is exactly one.
        assertEquals(
            listOf(MediatedAdRequestError(3, "no fill"), MediatedAdRequestError(1, "Unknown reason")),
            rec.calls.map { it.second.single() },
        )
    }
}
