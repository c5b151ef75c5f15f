/*
 * Tests the myTarget banner, rewarded and native adapters, plus their shared error converter. The
 * banner tests cover four areas: parsing the slot id and size, choosing between the local and
 * server sizes, applying privacy and test mode to global SDK state, and building a bidder token
 * from a size. The rewarded and native tests run a load (and a show for rewarded), then
 * invalidate. The last test feeds each SDK load listener an onNoAd and checks that all three
 * produce a code 1 host error.
 */
package com.yandex.mobile.ads.mediation.mytarget

import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.my.target.ads.MyTargetView
import com.my.target.common.MyTargetManager
import com.my.target.common.MyTargetPrivacy
import com.my.target.common.models.AdLoadingError
import com.yandex.mobile.ads.mediation.activity
import com.yandex.mobile.ads.mediation.banner.MyTargetBannerAdapter
import com.yandex.mobile.ads.mediation.idle
import com.yandex.mobile.ads.mediation.nativeads.MyTargetNativeAdapter
import com.yandex.mobile.ads.mediation.recorder
import com.yandex.mobile.ads.mediation.rewarded.MyTargetRewardedAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyTargetAdaptersTest {

    /**
     * One activity serves every load and the setContentView call in a test.
     */
    private val activity = activity()

    /**
     * Each call uses a fresh adapter and recorder and runs idle() before returning, so the
     * returned recorder already holds the load callbacks.
     */
    private fun loadBanner(local: Map<String, Any>, server: Map<String, String>) =
        recorder<MediatedBannerAdapterListener>().also {
            MyTargetBannerAdapter().loadBanner(activity, it.listener, local, server)
            idle()
        }

    @Test
    fun bannerLoadsViewReportsImpressionAndInvalidates() {
        val adapter = MyTargetBannerAdapter()
        val banner = recorder<MediatedBannerAdapterListener>()
        adapter.loadBanner(activity, banner.listener, emptyMap(), mapOf("placement_id" to "12345", "width" to "320", "height" to "50"))
        idle()
        val view = banner.arg("onAdLoaded") as MyTargetView
        // The view's slot id is placement_id parsed as an Int, and its layout height matches the
        // server height of 50.
        assertEquals(12345 to 50, view.slotId to view.layoutParams.height)
        assertEquals("12345", adapter.adObject?.mediatedAdObjectInfo?.adUnitId)
        activity.setContentView(view)
        // The impression is expected only after the view is attached with setContentView, and it
        // follows onAdLoaded.
        assertEquals(listOf("onAdLoaded", "onAdImpression"), banner.names())
        adapter.onInvalidate()
        assertNull(adapter.adObject)
    }

    @Test
    fun bannerTakesExplicitSizeOnlyWhenBothSet() {
        val server = mapOf("placement_id" to "1", "width" to "320", "height" to "50")
        // Local width 320 and height 250 are both set, so the ad size is 320x250 and the height is
        // 250.
        val explicit = loadBanner(mapOf("width" to 320, "height" to 250), server).arg("onAdLoaded") as MyTargetView
        // The local map has only a width, so the load falls back to the server size of 320x50 and
        // the height is 50.
        val fallback = loadBanner(mapOf("width" to 300), server).arg("onAdLoaded") as MyTargetView
        assertEquals(250, explicit.adSize?.height)
        assertEquals(50, fallback.adSize?.height)
        // A local 100x40 size is used because both values are set, and it is too small, so the
        // load fails with code 2 instead of falling back to the server size.
        val tooSmall = loadBanner(mapOf("width" to 100, "height" to 40), server)
        assertEquals(2, (tooSmall.arg("onAdFailedToLoad") as MediatedAdRequestError).code)
    }

    @Test
    fun privacyAndTestModeOnlyForValidRequests() {
        val local = mapOf("user_consent" to true, "ccpa_consent" to true)
        // This valid request sets consent and test mode in the SDK's global state.
        loadBanner(local, mapOf("placement_id" to "1", "width" to "320", "height" to "50", "test_mode" to "true"))
        // placement_id "12a" does not parse as a number, so this request fails, and its false
        // consents and test_mode "false" must leave the earlier global values unchanged.
        val invalid = loadBanner(
            mapOf("user_consent" to false, "ccpa_consent" to false),
            mapOf("placement_id" to "12a", "width" to "320", "height" to "50", "test_mode" to "false"),
        )
        assertEquals(MediatedAdRequestError(2, "Invalid ad request parameters"), invalid.arg("onAdFailedToLoad"))
        // These globals are static SDK state, so the assertions depend on the valid request having
        // run before the invalid one.
        assertEquals(true to true, MyTargetPrivacy.userConsent to MyTargetPrivacy.ccpaUserConsent)
        assertEquals(true, MyTargetManager.isDebugMode)
    }

    @Test
    fun bannerTokenNeedsUsableSize() {
        val token = recorder<MediatedBidderTokenLoadListener>()
        MyTargetBannerAdapter().loadBidderToken(activity, mapOf("width" to "320", "height" to "50"), token.listener)
        // Only a width is given here, so no usable size exists and the token fails; the expected
        // order matches the call order.
        MyTargetBannerAdapter().loadBidderToken(activity, mapOf("width" to "320"), token.listener)
        assertEquals(listOf("onBidderTokenLoaded", "onBidderTokenFailedToLoad"), token.names())
        assertNotNull(token.arg("onBidderTokenLoaded"))
    }

    @Test
    fun rewardedLoadsAndShowsWithReward() {
        val adapter = MyTargetRewardedAdapter()
        val rewarded = recorder<MediatedRewardedAdapterListener>()
        adapter.loadRewardedAd(activity, rewarded.listener, emptyMap(), mapOf("placement_id" to "54321"))
        idle()
        // After the load, the adapter reports that it is loaded and carries placement_id as its ad
        // unit id.
        assertEquals(true to "54321", adapter.isLoaded to adapter.adObject?.mediatedAdObjectInfo?.adUnitId)
        adapter.showRewardedAd(activity)
        idle()
        assertEquals(
            listOf("onRewardedAdLoaded", "onRewardedAdShown", "onAdImpression", "onRewarded", "onRewardedAdDismissed"),
            rewarded.names(),
        )
        adapter.onInvalidate()
        // Invalidating clears both the loaded flag and the ad object.
        assertEquals(false to null, adapter.isLoaded to adapter.adObject)
    }

    @Test
    fun nativeLoadsAssetsAndTokensDifferBySize() {
        val adapter = MyTargetNativeAdapter()
        val native = recorder<MediatedNativeAdapterListener>()
        adapter.loadAd(activity, native.listener, emptyMap(), mapOf("placement_id" to "777"))
        idle()
        val assets = (native.arg("onAdLoaded") as MediatedNativeAd).getMediatedNativeAdAssets()
        // The rating is compared as the String "4.5", and the icon must carry a drawable built
        // from the SDK image.
        assertEquals("Ad for slot 777" to "4.5", assets.title to assets.rating)
        assertNotNull(assets.icon?.drawable)
        assertEquals("777", adapter.adObject?.mediatedAdObjectInfo?.adUnitId)

        val tokens = recorder<MediatedBidderTokenLoadListener>()
        adapter.loadBidderToken(activity, emptyMap(), tokens.listener)
        MyTargetBannerAdapter().loadBidderToken(activity, mapOf("width" to "320", "height" to "50"), tokens.listener)
        // The native token (empty extras) and the 320x50 banner token must differ, giving two
        // distinct argument lists.
        assertEquals(2, tokens.calls.map { it.second }.distinct().size)
    }

    @Test
    fun sdkErrorsReachEveryListenerConverted() {
        val converter = MyTargetErrorConverter()
        val banner = recorder<MediatedBannerAdapterListener>()
        val rewarded = recorder<MediatedRewardedAdapterListener>()
        val native = recorder<MediatedNativeAdapterListener>()
        MyTargetBannerLoadListener(banner.listener, converter).onNoAd(AdLoadingError(1000, "No ad"), MyTargetView(activity))
        // A blank message such as " " is treated as missing and becomes "Unknown reason"; SDK
        // codes 1000 and 1001 both map to host code 1.
        MyTargetRewardedListener(rewarded.listener, converter).onNoAd(AdLoadingError(1001, " "), com.my.target.ads.RewardedAd(1, activity))
        MyTargetNativeAdListener(MyTargetAssetsCreator(activity, MyTargetBitmapDrawableFactory()), converter, native.listener)
            .onNoAd(AdLoadingError(1000, "No ad"), com.my.target.nativeads.NativeAd(1, activity))
        assertEquals(MediatedAdRequestError(1, "No ad"), banner.arg("onAdFailedToLoad"))
        assertEquals(MediatedAdRequestError(1, "Unknown reason"), rewarded.arg("onRewardedAdFailedToLoad"))
        assertEquals(MediatedAdRequestError(1, "No ad"), native.arg("onAdFailedToLoad"))
    }
}
