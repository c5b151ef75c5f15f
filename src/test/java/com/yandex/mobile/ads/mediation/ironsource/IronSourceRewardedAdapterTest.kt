/*
 * Drives the IronSource rewarded adapter through load and show, then checks its failure reporting
 * for missing credentials and for SDK load errors filtered by instance id. After the show
 * completes, the adapter reports itself as no longer loaded, even before onInvalidate.
 */
package com.yandex.mobile.ads.mediation.ironsource

import com.ironsource.mediationsdk.IronSourceError
import com.ironsource.mediationsdk.Placement
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.rewarded.MediatedReward
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.yandex.mobile.ads.mediation.activity
import com.yandex.mobile.ads.mediation.idle
import com.yandex.mobile.ads.mediation.recorder
import com.yandex.mobile.ads.mediation.rewarded.IronSourceRewardedAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IronSourceRewardedAdapterTest {

    @Test
    fun loadsAndShowsWithReward() {
        val adapter = IronSourceRewardedAdapter()
        val recorder = recorder<MediatedRewardedAdapterListener>()
        adapter.loadRewardedAd(activity(), recorder.listener, emptyMap(), mapOf("app_key" to "key", "instance_id" to "video"))
        idle()
        assertTrue(adapter.isLoaded)
        // The ad object is an SDK Placement named after the instance id.
        assertEquals("video", (adapter.adObject?.adObject as Placement).placementName)

        adapter.showRewardedAd(activity())
        idle()
        // This sequence has no onAdImpression step.
        assertEquals(
            listOf("onRewardedAdLoaded", "onRewardedAdShown", "onRewarded", "onRewardedAdDismissed"),
            recorder.names(),
        )
        assertEquals(MediatedReward(1, "reward"), recorder.arg("onRewarded"))
        // Showing consumes the ad: isLoaded is already false after dismissal, before onInvalidate
        // runs.
        assertFalse(adapter.isLoaded)
        adapter.onInvalidate()
    }

    @Test
    fun reportsMissingCredentialsAndSdkErrors() {
        val recorder = recorder<MediatedRewardedAdapterListener>()
        // Only app_key is given; the failure has code 1 and is read without idle().
        IronSourceRewardedAdapter().loadRewardedAd(activity(), recorder.listener, emptyMap(), mapOf("app_key" to "key"))
        assertEquals(
            MediatedAdRequestError(1, "IronSource SDK requires appKey/instanceId parameter to initialize"),
            recorder.arg("onRewardedAdFailedToLoad"),
        )

        // The wrapper is bound to instance "video"; callbacks for any other instance id are
        // dropped.
        val wrapper = IronSourceRewardedListenerWrapper("video", recorder.listener)
        wrapper.onRewardedVideoAdLoadFailed("video", IronSourceError(2, "No fill"))
        wrapper.onRewardedVideoAdLoadFailed("other", IronSourceError(3, "Other"))
        // SDK errors become code 1, with the SDK code and message embedded in the description.
        assertEquals(MediatedAdRequestError(1, "IronSource error 2: No fill"), recorder.arg("onRewardedAdFailedToLoad"))
        // Two callbacks in total: the credentials failure and the "video" failure, while the
        // "other" failure is dropped.
        assertEquals(2, recorder.names().size)
    }
}
