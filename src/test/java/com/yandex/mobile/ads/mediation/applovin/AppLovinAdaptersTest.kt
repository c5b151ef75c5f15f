/*
 * Robolectric tests for the AppLovin banner and rewarded adapters, covering both the zone-based
 * and the Max variants. Each load test calls the adapter, drains the main looper with idle(), then
 * checks the recorded callback names and arguments, the ad object the adapter holds and the global
 * privacy settings. The remaining tests call the size converter and the SDK load listeners
 * directly to check size and error mapping.
 */
package com.yandex.mobile.ads.mediation.applovin

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinPrivacySettings
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.rewarded.MediatedReward
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.yandex.mobile.ads.mediation.activity
import com.yandex.mobile.ads.mediation.banner.AppLovinBannerAdapter
import com.yandex.mobile.ads.mediation.banner.AppLovinMaxBannerAdapter
import com.yandex.mobile.ads.mediation.idle
import com.yandex.mobile.ads.mediation.recorder
import com.yandex.mobile.ads.mediation.rewarded.AppLovinMaxRewardedAdapter
import com.yandex.mobile.ads.mediation.rewarded.AppLovinRewardedAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppLovinAdaptersTest {

    /**
     * The error each adapter is expected to report for missing or malformed extras: code 2 with
     * this message.
     */
    private val invalid = MediatedAdRequestError(2, "Invalid ad request parameters")

    @Test
    fun bannerLoadsZoneAdOfLocalSizeAndAppliesPrivacyFlags() {
        val adapter = AppLovinBannerAdapter()
        val rec = recorder<MediatedBannerAdapterListener>()
        // The local 320x50 overrides the 300x250 that banner() puts into server extras, so the
        // view is expected at BANNER size.
        val local = mapOf("width" to 320, "height" to 50, "userConsent" to true, "ageRestrictedUser" to false)
        adapter.loadBanner(activity(), rec.listener, local, banner("zoneId" to "zone"))
        idle()
        val view = rec.arg("onAdLoaded") as AppLovinAdView
        assertEquals(listOf("onAdLoaded", "onAdImpression"), rec.names())
        assertEquals(AppLovinAdSize.BANNER, view.size)
        assertEquals("zone", adapter.adObject?.mediatedAdObjectInfo?.adUnitId)
        // Privacy flags given in local extras are expected to end up in AppLovin's global
        // settings.
        assertEquals(true, AppLovinPrivacySettings.hasUserConsent)
        assertEquals(false, AppLovinPrivacySettings.isAgeRestrictedUser)
        // Invalidation must release the ad object.
        adapter.onInvalidate()
        assertNull(adapter.adObject)
    }

    @Test
    fun maxBannerUsesServerSizeUnlessBothLocalValuesAreSet() {
        val adapter = AppLovinMaxBannerAdapter()
        val rec = recorder<MediatedBannerAdapterListener>()
        // With only a local width the local size is incomplete, so the server 300x250 applies and
        // the view is expected to be MREC.
        adapter.loadBanner(activity(), rec.listener, mapOf("width" to 320), banner("adUnitId" to "unit"))
        idle()
        val view = rec.arg("onAdLoaded") as MaxAdView
        assertEquals(AppLovinAdSize.MREC, view.size)
        assertEquals("unit", adapter.adObject?.mediatedAdObjectInfo?.adUnitId)
    }

    @Test
    fun rewardedLoadsZoneWithMarkupAndShowsWithReward() {
        val adapter = AppLovinRewardedAdapter()
        val rec = recorder<MediatedRewardedAdapterListener>()
        // The adMarkup server value must reach the created ad unchanged, as the later assertion on
        // adMarkup checks.
        adapter.loadRewardedAd(activity(), rec.listener, emptyMap(), mapOf("sdkKey" to "key", "zoneId" to "zone", "adMarkup" to "bid"))
        idle()
        assertTrue(adapter.isLoaded)
        assertEquals("bid", (adapter.adObject?.adObject as AppLovinIncentivizedInterstitial).adMarkup)
        adapter.showRewardedAd(activity())
        idle()
        assertEquals(
            listOf("onRewardedAdLoaded", "onRewardedAdShown", "onAdImpression", "onRewarded", "onRewardedAdDismissed"),
            rec.names(),
        )
        assertEquals(MediatedReward(1, "coins"), rec.arg("onRewarded"))
        adapter.onInvalidate()
        assertNull(adapter.adObject)
    }

    @Test
    fun maxRewardedNeedsActivityThenLoadsAndShows() {
        val adapter = AppLovinMaxRewardedAdapter()
        val server = mapOf("sdkKey" to "key", "adUnitId" to "unit")
        val failed = recorder<MediatedRewardedAdapterListener>()
        // An application context instead of an activity must fail the load with code 1.
        adapter.loadRewardedAd(RuntimeEnvironment.getApplication(), failed.listener, emptyMap(), server)
        idle()
        assertEquals(1, (failed.arg("onRewardedAdFailedToLoad") as MediatedAdRequestError).code)

        // The same adapter instance is reused with an activity and is expected to load and show
        // normally.
        val rec = recorder<MediatedRewardedAdapterListener>()
        adapter.loadRewardedAd(activity(), rec.listener, emptyMap(), server)
        idle()
        assertEquals("unit", adapter.adObject?.mediatedAdObjectInfo?.adUnitId)
        adapter.showRewardedAd(activity())
        idle()
        assertEquals(MediatedReward(1, "coins"), rec.arg("onRewarded"))
        assertEquals("onRewardedAdDismissed", rec.names().last())
    }

    @Test
    fun bannerBidderTokenDependsOnSizeAndNeedsOne() {
        // Loads one token and returns the single callback name with its single argument; single()
        // fails the test if there was more than one call or argument.
        fun token(extras: Map<String, String>): Pair<String, Any?> {
            val rec = recorder<MediatedBidderTokenLoadListener>()
            AppLovinBannerAdapter().loadBidderToken(activity(), extras, rec.listener)
            idle()
            return rec.calls.single().let { it.first to it.second.single() }
        }
        // 320x50 and 300x250 must produce different tokens, and extras with no size must fail as
        // invalid.
        val small = token(mapOf("sdkKey" to "key", "width" to "320", "height" to "50"))
        val large = token(mapOf("sdkKey" to "key", "width" to "300", "height" to "250"))
        assertEquals("onBidderTokenLoaded", small.first)
        assertNotEquals(small.second, large.second)
        assertEquals("onBidderTokenFailedToLoad" to "Invalid ad request parameters", token(mapOf("sdkKey" to "key")))
    }

    @Test
    fun badExtrasFailWithInvalidRequest() {
        val banner = recorder<MediatedBannerAdapterListener>()
        // Each load lacks one required value: the first lacks the zone id, the second the size,
        // and the rewarded one the sdk key. Each must fail with the invalid error.
        AppLovinBannerAdapter().loadBanner(activity(), banner.listener, emptyMap(), banner("adUnitId" to "unit"))
        AppLovinMaxBannerAdapter().loadBanner(activity(), banner.listener, emptyMap(), mapOf("sdkKey" to "key", "adUnitId" to "u"))
        val rewarded = recorder<MediatedRewardedAdapterListener>()
        AppLovinRewardedAdapter().loadRewardedAd(activity(), rewarded.listener, emptyMap(), mapOf("zoneId" to "zone"))
        idle()
        assertEquals(listOf(invalid, invalid), banner.calls.map { it.second.single() })
        assertEquals(invalid, rewarded.arg("onRewardedAdFailedToLoad"))
    }

    @Test
    fun sizeConverterPicksLargestServedSizeThatFits() {
        val converter = AppLovinSizeConverter()
        // A missing height gives null, and 100x100 fits no served size.
        assertNull(converter.convert(320, null))
        assertNull(converter.convert(100, 100))
        // 800x100 fits only the 728x90 leaderboard; 1000x1000 fits both that and the 300x250 MREC,
        // and MREC is the expected pick.
        assertEquals(AppLovinAdSize.LEADER, converter.convert(800, 100))
        assertEquals(AppLovinAdSize.MREC, converter.convert(1000, 1000))
    }

    @Test
    fun sdkErrorsBecomeLoadErrors() {
        val banner = recorder<MediatedBannerAdapterListener>()
        // The zone listener gets only an int code, so the expected message is built from it. Max
        // errors keep the SDK message, and a null message becomes "Unknown reason". All are
        // expected with code 1, including 204.
        AppLovinBannerLoadListener(banner.listener, AppLovinErrorConverter()).onAdLoadFailed(204)
        AppLovinMaxBannerLoadListener(banner.listener, AppLovinErrorConverter()).onAdLoadFailed("u", MaxError(204, "No fill"))
        val rewarded = recorder<MediatedRewardedAdapterListener>()
        AppLovinMaxRewardedListener(rewarded.listener, AppLovinErrorConverter()).onAdLoadFailed("u", MaxError(-1, null))
        assertEquals(
            listOf(MediatedAdRequestError(1, "AppLovin error code: 204"), MediatedAdRequestError(1, "No fill")),
            banner.calls.map { it.second.single() },
        )
        assertEquals(MediatedAdRequestError(1, "Unknown reason"), rewarded.arg("onRewardedAdFailedToLoad"))
    }

    /**
     * Server extras with an sdk key and a 300x250 size, plus one id entry chosen by the caller.
     */
    private fun banner(id: Pair<String, String>) = mapOf("sdkKey" to "key", "width" to "300", "height" to "250", id)
}
