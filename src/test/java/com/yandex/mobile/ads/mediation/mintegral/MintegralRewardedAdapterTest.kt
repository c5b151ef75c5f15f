/*
 * Tests the Mintegral rewarded adapter through load, show and invalidate, and tests its listener
 * wrapper on its own. The ad object reports placement_id as its ad unit id. Invalidating right
 * after a load, before idle, must suppress every callback and leave no ad object. Invalidating
 * after a show must clear both the loaded state and the ad object. A missing ad_unit_id fails with
 * code 2, and the wrapper maps a load failure to code 1 and skips the reward for an unearned
 * close.
 */
package com.yandex.mobile.ads.mediation.mintegral

import com.mbridge.msdk.out.RewardInfo
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.rewarded.MediatedReward
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.yandex.mobile.ads.mediation.activity
import com.yandex.mobile.ads.mediation.idle
import com.yandex.mobile.ads.mediation.recorder
import com.yandex.mobile.ads.mediation.rewarded.MintegralRewardedAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MintegralRewardedAdapterTest {

    private val server = mapOf("app_id" to "app", "app_key" to "key", "ad_unit_id" to "unit", "placement_id" to "place")
    /**
     * JUnit creates a new test class instance for each test method, so every test starts with an
     * empty recorder.
     */
    private val rec = recorder<MediatedRewardedAdapterListener>()

    @Test
    fun loadsShowsAndInvalidates() {
        val adapter = MintegralRewardedAdapter()
        adapter.loadRewardedAd(activity(), rec.listener, emptyMap(), server)
        idle()
        // adUnitId comes from placement_id ("place"), not from ad_unit_id ("unit").
        assertEquals("place", adapter.getAdObject()?.mediatedAdObjectInfo?.adUnitId)
        adapter.showRewardedAd(activity())
        idle()
        assertEquals(
            listOf("onRewardedAdLoaded", "onRewardedAdShown", "onAdImpression", "onRewarded", "onRewardedAdDismissed"),
            rec.names(),
        )
        assertEquals(MediatedReward(1, "coins"), rec.arg("onRewarded"))
        adapter.onInvalidate()
        assertFalse(adapter.isLoaded())
        assertNull(adapter.getAdObject())
    }

    @Test
    fun invalidateClosesPendingInit() {
        val adapter = MintegralRewardedAdapter()
        adapter.loadRewardedAd(activity(), rec.listener, emptyMap(), server)
        // The adapter is invalidated before idle() lets any pending work run, and no callback may
        // reach the listener afterwards.
        adapter.onInvalidate()
        idle()
        assertEquals(emptyList<String>(), rec.names())
        assertNull(adapter.getAdObject())
    }

    @Test
    fun missingAdDataFails() {
        MintegralRewardedAdapter().loadRewardedAd(activity(), rec.listener, emptyMap(), server - "ad_unit_id")
        assertEquals(MediatedAdRequestError(2, "Invalid ad request parameters"), rec.arg("onRewardedAdFailedToLoad"))
    }

    @Test
    fun wrapperConvertsErrorsAndSkipsUnearnedReward() {
        val wrapper = MintegralRewardedListenerWrapper(rec.listener, MintegralErrorFactory())
        wrapper.onVideoLoadFail("no fill")
        // With the first RewardInfo flag false, the close yields onRewardedAdDismissed but no
        // onRewarded.
        wrapper.onAdClose(RewardInfo(false, "coins", "1"))
        assertEquals(listOf("onRewardedAdFailedToLoad", "onRewardedAdDismissed"), rec.names())
        // The wrapper passes the SDK message through unchanged as the description, with host code
        // 1.
        assertEquals(MediatedAdRequestError(1, "no fill"), rec.arg("onRewardedAdFailedToLoad"))
    }
}
