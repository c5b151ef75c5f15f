/*
 * Runs the InMobi rewarded adapter through load, show and reward, then requests a bidder token
 * from the same instance. It also tests the reward parser and the error conversion used by the
 * rewarded and banner listeners. The rewarded test calls idle() after both load and show so SDK
 * callbacks reach the recorder in order. The error test drives InMobiRewardedListenerWrapper and
 * InMobiBannerLoadListener directly with InMobiAdRequestStatus values, checking how status codes
 * map to mediation codes and the fallback for a bare Error.
 */
package com.yandex.mobile.ads.mediation.inmobi

import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiAdRequestStatus.StatusCode
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.InMobiInterstitial
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.rewarded.MediatedReward
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.yandex.mobile.ads.mediation.activity
import com.yandex.mobile.ads.mediation.idle
import com.yandex.mobile.ads.mediation.recorder
import com.yandex.mobile.ads.mediation.rewarded.InMobiRewardedAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InMobiRewardedAdapterTest {

    @Test
    fun loadsShowsRewardsAndLoadsToken() {
        val adapter = InMobiRewardedAdapter()
        val rec = recorder<MediatedRewardedAdapterListener>()
        adapter.loadRewardedAd(activity(), rec.listener, emptyMap(), mapOf("account_id" to "acc", "placement_id" to "7"))
        idle()
        assertTrue(adapter.isLoaded)
        // The placement id string is used as the ad unit id.
        assertEquals("7", adapter.adObject?.mediatedAdObjectInfo?.adUnitId)
        adapter.showRewardedAd(activity())
        idle()
        assertEquals(
            listOf("onRewardedAdLoaded", "onRewardedAdShown", "onAdImpression", "onRewarded", "onRewardedAdDismissed"),
            rec.names(),
        )
        // This load yields a reward of amount 1 and type "reward".
        assertEquals(MediatedReward(1, "reward"), rec.arg("onRewarded"))

        val token = recorder<MediatedBidderTokenLoadListener>()
        // Only account_id is given: the token path does not need a placement id.
        adapter.loadBidderToken(activity(), mapOf("account_id" to "acc"), token.listener)
        idle()
        assertEquals(listOf("onBidderTokenLoaded"), token.names())
    }

    @Test
    fun parsesReward() {
        val parser = InMobiRewardedInfoParser()
        // The map key becomes the reward type and its value, parsed as an integer, the amount.
        assertEquals(MediatedReward(10, "coins"), parser.parse(mapOf("coins" to "10")))
        // A non-numeric amount or an empty map gives null rather than a reward.
        assertNull(parser.parse(mapOf("coins" to "many")))
        assertNull(parser.parse(emptyMap()))
    }

    @Test
    fun convertsSdkErrors() {
        val rewarded = recorder<MediatedRewardedAdapterListener>()
        val wrapper = InMobiRewardedListenerWrapper(rewarded.listener, InMobiAdapterErrorConverter(), InMobiRewardedInfoParser())
        // The ad is created with the wrapper as its listener and is passed back into the wrapper's
        // failure callback.
        val ad = InMobiInterstitial(activity(), 7, wrapper)
        // NO_FILL maps to code 2 and keeps the status message.
        wrapper.onAdLoadFailed(ad, InMobiAdRequestStatus(StatusCode.NO_FILL, "No fill"))
        assertEquals(MediatedAdRequestError(2, "No fill"), rewarded.arg("onRewardedAdFailedToLoad"))
        // A bare Error without a message falls back to code 1 and "Unknown error" through the same
        // load-failure callback.
        wrapper.onError(Error())
        assertEquals(MediatedAdRequestError(1, "Unknown error"), rewarded.arg("onRewardedAdFailedToLoad"))

        val banner = recorder<MediatedBannerAdapterListener>()
        // The banner listener uses the same converter; INTERNAL_ERROR maps to code 1 with the
        // status message.
        InMobiBannerLoadListener(banner.listener, InMobiAdapterErrorConverter())
            .onAdLoadFailed(InMobiBanner(activity()), InMobiAdRequestStatus(StatusCode.INTERNAL_ERROR, "Broken"))
        assertEquals(MediatedAdRequestError(1, "Broken"), banner.arg("onAdFailedToLoad"))
    }
}
