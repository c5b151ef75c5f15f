/*
 * Tests the LevelPlay rewarded adapter against the host's rewarded and prefetch listener
 * contracts, recording each callback by name and argument. One test runs a full load and show,
 * then checks the exact callback order and the reward. Another prefetches first and then checks
 * that a later load reports only to the rewarded listener, so the prefetch recorder keeps its
 * single entry. The third checks two things: a missing app key fails the load, and a listener
 * built around a prefetch wrapper turns an SDK error into a host error, reporting the prefetch
 * failure only once.
 */
package com.yandex.mobile.ads.mediation.ironsource

import com.ironsource.mediationsdk.IronSourceError
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.prefetch.MediatedAdapterPrefetchListener
import com.monetization.ads.mediation.rewarded.MediatedReward
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.yandex.mobile.ads.mediation.activity
import com.yandex.mobile.ads.mediation.idle
import com.yandex.mobile.ads.mediation.recorder
import com.yandex.mobile.ads.mediation.rewarded.LevelPlayRewardedAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LevelPlayRewardedAdapterTest {

    /**
     * Server parameters shared by every test; the third test removes app_key from this map to make
     * the request invalid.
     */
    private val server = mapOf("app_key" to "key", "instance_id" to "DefaultRewarded")

    @Test
    fun loadsAndShowsWithReward() {
        val adapter = LevelPlayRewardedAdapter()
        val recorder = recorder<MediatedRewardedAdapterListener>()
        adapter.loadRewardedAd(activity(), recorder.listener, emptyMap(), server)
        idle()
        adapter.showRewardedAd(activity())
        idle()

        assertEquals(
            listOf("onRewardedAdLoaded", "onRewardedAdShown", "onAdImpression", "onRewarded", "onRewardedAdDismissed"),
            recorder.names(),
        )
        // The reward must arrive as amount 1 with type "reward", and it must come after the
        // impression and before the dismissal.
        assertEquals(MediatedReward(1, "reward"), recorder.arg("onRewarded"))
        adapter.onInvalidate()
    }

    @Test
    fun prefetchesThenLoadsForTheHost() {
        val adapter = LevelPlayRewardedAdapter()
        val recorder = recorder<MediatedAdapterPrefetchListener>()
        adapter.prefetchAd(activity(), server, recorder.listener)
        idle()
        assertEquals(listOf("onPrefetched"), recorder.names())

        val rewarded = recorder<MediatedRewardedAdapterListener>()
        adapter.loadRewardedAd(activity(), rewarded.listener, emptyMap(), server)
        idle()
        assertEquals(listOf("onRewardedAdLoaded"), rewarded.names())
        // The prefetch recorder still holds only onPrefetched, so a load after a prefetch must not
        // call the prefetch listener again.
        assertEquals(listOf("onPrefetched"), recorder.names())
        adapter.onInvalidate()
    }

    @Test
    fun reportsMissingCredentialsAndEachPrefetchOnce() {
        val rewarded = recorder<MediatedRewardedAdapterListener>()
        val prefetch = recorder<MediatedAdapterPrefetchListener>()
        // This is asserted with no idle() call, so the test expects the missing-credentials
        // failure to be reported synchronously from loadRewardedAd.
        LevelPlayRewardedAdapter().loadRewardedAd(activity(), rewarded.listener, emptyMap(), server - "app_key")
        assertEquals(listOf("onRewardedAdFailedToLoad"), rewarded.names())

        val wrapper = LevelPlayPrefetchListenerWrapper(prefetch.listener, IronSourcePrefetchTracker())
        val listener = LevelPlayRewardedListener(rewarded.listener, IronSourceErrorFactory(), wrapper)
        listener.onAdLoadFailed(IronSourceError(2, "No fill"))
        // onAdReady arriving after a failure must not add a second prefetch callback, because the
        // expected list holds a single onPrefetchFailed.
        listener.onAdReady()
        assertEquals(listOf("onPrefetchFailed"), prefetch.names())
        // The host error code is 1, and the SDK code and message are folded into the description,
        // e.g. IronSourceError(2, "No fill") becomes "IronSource error 2: No fill".
        assertEquals(MediatedAdRequestError(1, "IronSource error 2: No fill"), prefetch.arg("onPrefetchFailed"))
    }
}
