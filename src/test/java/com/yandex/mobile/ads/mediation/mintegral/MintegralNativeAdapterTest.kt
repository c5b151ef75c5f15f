/*
 * Tests the Mintegral native adapter end to end and its helpers one at a time. A full load must
 * map the campaign into host assets and fill the ad object info. A bidder token must come back
 * non-empty. Missing server keys must fail with code 2. The SDK listener must turn each of its
 * failure paths into a code 1 error. The last test gives the assets creator a campaign with empty
 * or null image fields and a zero rating, and expects those assets to be absent.
 */
package com.yandex.mobile.ads.mediation.mintegral

import com.mbridge.msdk.out.Campaign
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.yandex.mobile.ads.mediation.activity
import com.yandex.mobile.ads.mediation.idle
import com.yandex.mobile.ads.mediation.nativeads.MintegralNativeAdListener
import com.yandex.mobile.ads.mediation.nativeads.MintegralNativeAdapter
import com.yandex.mobile.ads.mediation.recorder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MintegralNativeAdapterTest {

    /**
     * The bid_token value reaches the ad body, as the first test's "Won bid bid" check shows, and
     * ad_unit_id reaches the title and the ad object info.
     */
    private val server = mapOf("app_id" to "app", "app_key" to "key", "ad_unit_id" to "unit", "bid_token" to "bid")

    @Test
    fun loadsNativeAd() {
        val adapter = MintegralNativeAdapter()
        val rec = recorder<MediatedNativeAdapterListener>()
        // user_consent is passed as a Boolean in the local map, unlike the String values in the
        // server map.
        adapter.loadAd(activity(), rec.listener, mapOf("user_consent" to true), server)
        idle()
        val assets = (rec.arg("onAdLoaded") as MediatedNativeAd).getMediatedNativeAdAssets()
        assertEquals("Ad for unit", assets.title)
        assertEquals("Won bid bid", assets.body)
        // The ad object info carries the ad_unit_id value ("unit"), not the app id or app key.
        assertEquals("unit", adapter.getAdObject()?.mediatedAdObjectInfo?.adUnitId)
    }

    @Test
    fun loadsBidderToken() {
        val rec = recorder<MediatedBidderTokenLoadListener>()
        MintegralNativeAdapter().loadBidderToken(activity(), emptyMap(), rec.listener)
        assertTrue((rec.arg("onBidderTokenLoaded") as String).isNotEmpty())
    }

    @Test
    fun missingParamsFailWithoutInit() {
        val rec = recorder<MediatedNativeAdapterListener>()
        // Removing app_key alone is enough to fail with code 2 and the fixed invalid-parameters
        // message.
        MintegralNativeAdapter().loadAd(activity(), rec.listener, emptyMap(), server - "app_key")
        assertEquals(MediatedAdRequestError(2, "Invalid ad request parameters"), rec.arg("onAdFailedToLoad"))
    }

    @Test
    fun listenerConvertsSdkErrors() {
        val rec = recorder<MediatedNativeAdapterListener>()
        val params = MintegralAdRequestParams("unit", null, "app", "key")
        val listener = MintegralNativeAdListener(MintegralNativeAdapter(), activity(), params, null, rec.listener)
        listener.onAdLoadError("timeout")
        // An empty campaign list with no error still counts as a failure, reported as "No ad
        // loaded".
        listener.onAdLoaded(emptyList(), 0)
        // A null initialization reason falls back to "Unknown reason".
        listener.onInitializationFailed(null)
        // Each recorded call is expected to carry exactly one argument, and single() throws
        // otherwise; the three errors must arrive in call order.
        val errors = rec.calls.map { it.second.single() }
        assertEquals(listOf("timeout", "No ad loaded", "Unknown reason").map { MediatedAdRequestError(1, it) }, errors)
    }

    @Test
    fun assetsSkipEmptyImagesAndRating() {
        // The empty string, the nulls and the 0.0 rating must each give a null asset; the elvis
        // chain yields null only if icon, image and rating are all null.
        val assets = MintegralAssetsCreator().createAssets(Campaign("unit", "t", null, "go", "", null, 0.0))
        assertEquals("t", assets.title)
        assertNull(assets.icon ?: assets.image ?: assets.rating)
    }
}
