/*
 * Tests the Vungle native adapter and the error handling shared with the banner listener. A load
 * must map the SDK native ad into host assets and expose that SDK ad as the inner ad object. Of
 * three loads started before idle(), the second cancels the first with E0_2's message and then
 * completes. The third fails because it uses an application context. The last test checks that the
 * banner listener and the native listener both keep the SDK error code and message, and that the
 * native listener ignores a load arriving after a failure.
 */
package com.yandex.mobile.ads.mediation.vungle

import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.vungle.ads.E0_2
import com.vungle.ads.NativeAd
import com.vungle.ads.VungleError
import com.yandex.mobile.ads.mediation.activity
import com.yandex.mobile.ads.mediation.idle
import com.yandex.mobile.ads.mediation.nativeads.VungleAdRequestState
import com.yandex.mobile.ads.mediation.nativeads.VungleNativeAdapter
import com.yandex.mobile.ads.mediation.recorder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VungleNativeAdapterTest {

    private val server = mapOf("appId" to "app", "placementId" to "native")

    @Test
    fun loadsNativeAd() {
        val adapter = VungleNativeAdapter()
        val rec = recorder<MediatedNativeAdapterListener>()
        adapter.loadAd(activity(), rec.listener, emptyMap(), server)
        idle()

        val assets = (rec.arg("onAdLoaded") as MediatedNativeAd).getMediatedNativeAdAssets()
        assertEquals("Ad native", assets.title)
        // The ad object wraps the SDK NativeAd itself, so its placementId can be read back
        // directly.
        assertEquals("native", (adapter.adObject?.adObject as NativeAd).placementId)
    }

    @Test
    fun newLoadFailsPendingInitAndNonActivityContextFails() {
        val adapter = VungleNativeAdapter()
        val first = recorder<MediatedNativeAdapterListener>()
        val second = recorder<MediatedNativeAdapterListener>()
        val third = recorder<MediatedNativeAdapterListener>()
        val context = activity()
        adapter.loadAd(context, first.listener, emptyMap(), server)
        adapter.loadAd(context, second.listener, emptyMap(), server)
        // An application context is not an Activity, so this third load fails on its own,
        // separately from the first two.
        adapter.loadAd(RuntimeEnvironment.getApplication(), third.listener, emptyMap(), server)
        idle()

        assertEquals(listOf("onAdFailedToLoad"), first.names())
        // Only the description is compared here, against E0_2's errorMessage.
        assertEquals(E0_2().errorMessage, (first.arg("onAdFailedToLoad") as MediatedAdRequestError).description)
        assertEquals(listOf("onAdLoaded"), second.names())
        assertEquals(listOf("onAdFailedToLoad"), third.names())
    }

    @Test
    fun sdkErrorsKeepCodeAndMessage() {
        val factory = VungleErrorFactory()
        val error = VungleError(7, "No fill")
        val ad = NativeAd(activity(), "p")
        val banner = recorder<MediatedBannerAdapterListener>()
        val native = recorder<MediatedNativeAdapterListener>()
        VungleBannerEventListener(banner.listener, factory).onAdFailedToLoad(ad, error)
        // The native listener is built through its factory with a fresh request state, and after
        // the failure a later onAdLoaded must add no callback.
        VungleNativeListenerFactory().create(VungleAdRequestState(), factory, native.listener).run {
            onAdFailedToLoad(ad, error)
            onAdLoaded(ad)
        }

        // Code 7 and "No fill" pass through unchanged for both the banner and the native listener.
        val expected = MediatedAdRequestError(7, "No fill")
        assertEquals(expected, banner.arg("onAdFailedToLoad"))
        assertEquals(listOf("onAdFailedToLoad"), native.names())
        assertEquals(expected, native.arg("onAdFailedToLoad"))
    }
}
