/*
 * Tests the Unity Ads banner adapter. A load picks the largest Unity banner size that fits the
 * requested size, and the host then receives the banner view, impression, click and
 * leave-application events. Bad requests fail: a non-Activity context fails with code 1, while
 * blank ids and a too-small size fail with code 2. A failed SDK initialization, reached through an
 * injected controller, fails the pending load. Size selection and banner error conversion are also
 * checked directly.
 */
package com.yandex.mobile.ads.mediation.unityads

import android.view.View
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerErrorCode
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import com.yandex.mobile.ads.mediation.activity
import com.yandex.mobile.ads.mediation.banner.UnityAdsBannerAdapter
import com.yandex.mobile.ads.mediation.idle
import com.yandex.mobile.ads.mediation.recorder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UnityAdsBannerAdapterTest {

    /**
     * A 400x60 request yields a 320x50 view: 468x60 is wider than 400, so 320x50 is the largest
     * size that fits.
     */
    private val local = mapOf("width" to 400, "height" to 60)
    private val server = mapOf("game_id" to "game", "placement_id" to "banner")

    @Test
    fun loadHandsTheHostTheBannerView() {
        val adapter = UnityAdsBannerAdapter()
        val rec = recorder<MediatedBannerAdapterListener>()
        val activity = activity()
        adapter.loadBanner(activity, rec.listener, local, server)
        idle()
        val view = rec.arg("onAdLoaded") as View
        assertEquals(320 to 50, view.layoutParams.width to view.layoutParams.height)
        activity.setContentView(view)
        // A click is expected to produce both onAdClicked and onAdLeftApplication, in that order,
        // after the impression.
        view.performClick()

        assertEquals(listOf("onAdLoaded", "onAdImpression", "onAdClicked", "onAdLeftApplication"), rec.names())
        assertEquals("banner", adapter.adObject?.mediatedAdObjectInfo?.adUnitId)
        adapter.onInvalidate()
        assertNull(adapter.adObject)
    }

    @Test
    fun badRequestsFail() {
        val rec = recorder<MediatedBannerAdapterListener>()
        val adapter = UnityAdsBannerAdapter()
        // An application context is not an Activity, so this load fails with code 1 and the
        // Activity-context message.
        adapter.loadBanner(RuntimeEnvironment.getApplication(), rec.listener, local, server)
        // A blank game_id (a single space) and an empty placement_id are each rejected as invalid
        // parameters.
        adapter.loadBanner(activity(), rec.listener, local, server + ("game_id" to " "))
        adapter.loadBanner(activity(), rec.listener, local, server + ("placement_id" to ""))
        // A width of 300 is below the narrowest size, 320, so no Unity size fits and the load
        // fails with code 2.
        adapter.loadBanner(activity(), rec.listener, mapOf("width" to 300, "height" to 50), server)
        idle()

        assertEquals(
            listOf(MediatedAdRequestError(1, "UnityAds SDK requires an Activity context to initialize")) +
                List(3) { MediatedAdRequestError(2, "Invalid ad request parameters") },
            rec.calls.map { it.second.single() },
        )
    }

    @Test
    fun initFailureFailsTheLoad() {
        val controller = UnityInitializerController()
        // The controller is injected so that the test can drive initialization failure itself
        // after the load has started.
        val adapter = UnityAdsBannerAdapter(
            UnityErrorFactory(), UnityAdapterInfoProvider(), UnityAdSizeConfigurator(),
            UnityPrivacyConfigurator(), controller, UnityBannerViewFactory(),
        )
        val rec = recorder<MediatedBannerAdapterListener>()
        adapter.loadBanner(activity(), rec.listener, local, server)
        // The failure message becomes the description with code 1, and the recorder must hold
        // exactly this one call.
        controller.onInitializationFailed(UnityAds.UnityAdsInitializationError.INVALID_ARGUMENT, "bad game id")
        idle()

        assertEquals(listOf("onAdFailedToLoad" to listOf(MediatedAdRequestError(1, "bad game id"))), rec.calls)
    }

    @Test
    fun largestFittingUnitySizeIsChosen() {
        // sizeFor reads the width and height from the local map through UnityDataParser and
        // returns null when no size fits.
        fun size(width: Int, height: Int) = UnityAdSizeConfigurator()
            .sizeFor(UnityDataParser(mapOf("width" to width, "height" to height), emptyMap()))
            ?.let { it.width to it.height }

        // 1000x250 fits every size, so the largest, 728x90, wins. 700x89 rules out 728x90 on width
        // and height, leaving 468x60. 319x50 is narrower than 320, so no size fits.
        assertEquals(728 to 90, size(1000, 250))
        assertEquals(468 to 60, size(700, 89))
        assertNull(size(319, 50))
    }

    @Test
    fun bannerErrorsAreConverted() {
        val rec = recorder<MediatedBannerAdapterListener>()
        val listener = UnityBannerLoadListener(rec.listener, UnityErrorFactory())
        val bannerView = BannerView(activity(), "banner", UnityBannerSize(320, 50))
        // NO_FILL maps to code 3 and keeps its message.
        listener.onBannerFailedToLoad(bannerView, BannerErrorInfo("no fill", BannerErrorCode.NO_FILL))
        // A null message on WEBVIEW_ERROR becomes code 1 with "Unknown reason".
        listener.onBannerFailedToLoad(bannerView, BannerErrorInfo(null, BannerErrorCode.WEBVIEW_ERROR))

        assertEquals(
            listOf(MediatedAdRequestError(3, "no fill"), MediatedAdRequestError(1, "Unknown reason")),
            rec.calls.map { it.second.single() },
        )
    }
}
