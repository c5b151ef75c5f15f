/*
 * Drives the AdMob and Ad Manager rewarded adapters and the AdMob app open adapter through load,
 * show and invalidate, asserting the exact callback sequence each produces. The loadAndShow helper
 * serves both rewarded tests. It requires the ad to be loaded and backed by a RewardedAd before
 * showing, idles so show callbacks arrive, then checks that onInvalidate clears the loaded state.
 * A missing or blank ad unit id must fail the load with code 2, and those failures are read
 * without idle(), so they are reported synchronously.
 */
package com.yandex.mobile.ads.mediation.google

import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.monetization.ads.mediation.appopen.MediatedAppOpenAdapterListener
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.rewarded.MediatedReward
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapter
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.yandex.mobile.ads.mediation.activity
import com.yandex.mobile.ads.mediation.appopen.AdMobAppOpenAdAdapter
import com.yandex.mobile.ads.mediation.idle
import com.yandex.mobile.ads.mediation.recorder
import com.yandex.mobile.ads.mediation.rewarded.AdManagerRewardedAdapter
import com.yandex.mobile.ads.mediation.rewarded.AdMobRewardedAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoogleFullScreenTest {

    private val server = mapOf("ad_unit_id" to "unit")

    /**
     * Order matters: show is only called after idle() has delivered the load, and isLoaded is
     * expected false only after onInvalidate.
     */
    private fun loadAndShow(adapter: MediatedRewardedAdapter) = recorder<MediatedRewardedAdapterListener>().also {
        adapter.loadRewardedAd(activity(), it.listener, emptyMap(), server)
        idle()
        assertTrue(adapter.isLoaded)
        assertTrue(adapter.adObject?.adObject is RewardedAd)
        adapter.showRewardedAd(activity())
        idle()
        adapter.onInvalidate()
        assertFalse(adapter.isLoaded)
    }

    /**
     * The expected order for a full rewarded cycle: loaded, shown, impression, reward, dismissed.
     */
    private val shown = listOf("onRewardedAdLoaded", "onRewardedAdShown", "onAdImpression", "onRewarded", "onRewardedAdDismissed")

    @Test
    fun adMobRewardedLoadsShowsRewardsAndInvalidates() {
        val recorder = loadAndShow(AdMobRewardedAdapter())
        assertEquals(shown, recorder.names())
        // The reward reported for this ad is amount 1 of type "reward".
        assertEquals(MediatedReward(1, "reward"), recorder.arg("onRewarded"))
    }

    @Test
    fun adManagerRewardedLoadsShowsRewardsAndInvalidates() {
        assertEquals(shown, loadAndShow(AdManagerRewardedAdapter()).names())
    }

    @Test
    fun rewardedWithoutAdUnitFails() {
        val recorder = recorder<MediatedRewardedAdapterListener>()
        // A single space counts as no ad unit.
        AdMobRewardedAdapter().loadRewardedAd(activity(), recorder.listener, emptyMap(), mapOf("ad_unit_id" to " "))
        assertEquals(MediatedAdRequestError(2, "Invalid ad request parameters"), recorder.arg("onRewardedAdFailedToLoad"))
    }

    @Test
    fun appOpenLoadsShowsAndInvalidates() {
        val adapter = AdMobAppOpenAdAdapter()
        val recorder = recorder<MediatedAppOpenAdapterListener>()
        adapter.loadAppOpenAd(activity(), recorder.listener, emptyMap(), server)
        idle()
        assertTrue(adapter.isLoaded)
        assertTrue(adapter.adObject?.adObject is AppOpenAd)
        // The ad unit id from server extras becomes the ad object's adUnitId.
        assertEquals("unit", adapter.adObject?.mediatedAdObjectInfo?.adUnitId)
        adapter.showAppOpenAd(activity())
        idle()
        adapter.onInvalidate()
        assertFalse(adapter.isLoaded)
        // Unlike the rewarded flow, app open has no reward step.
        assertEquals(
            listOf("onAppOpenAdLoaded", "onAppOpenAdShown", "onAdImpression", "onAppOpenAdDismissed"),
            recorder.names(),
        )
        // Reusing the same adapter and recorder with empty server extras fails at validation.
        adapter.loadAppOpenAd(activity(), recorder.listener, emptyMap(), emptyMap())
        assertEquals(MediatedAdRequestError(2, "Invalid ad request parameters"), recorder.arg("onAppOpenAdFailedToLoad"))
    }
}
