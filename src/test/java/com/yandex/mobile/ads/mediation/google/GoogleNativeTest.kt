/*
 * Verifies the AdMob and Ad Manager native adapters end to end, along with the pieces behind them.
 * GoogleAssetsCreator turns a NativeAd into mediated assets, and GoogleAdListener converts SDK
 * load errors. loadsAssets is the shared body of both adapter tests, which differ only in the
 * expected network name. It loads with an ad unit id, checks the assets, and checks that the
 * GoogleMediatedNativeAd wraps the same NativeAd the adapter exposes, then invalidates. The asset
 * test builds NativeAd objects by hand to show which fields carry over and which are dropped.
 */
package com.yandex.mobile.ads.mediation.google

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdImage
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapter
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.yandex.mobile.ads.mediation.activity
import com.yandex.mobile.ads.mediation.idle
import com.yandex.mobile.ads.mediation.nativeads.AdManagerNativeAdapter
import com.yandex.mobile.ads.mediation.nativeads.AdMobNativeAdapter
import com.yandex.mobile.ads.mediation.recorder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoogleNativeTest {

    private fun load(adapter: MediatedNativeAdapter, server: Map<String, String>) =
        recorder<MediatedNativeAdapterListener>().also {
            adapter.loadAd(activity(), it.listener, emptyMap(), server)
            idle()
        }

    private fun loadsAssets(adapter: MediatedNativeAdapter, network: String) {
        // The title and a 64-pixel-wide icon come from the ad loaded for "unit".
        val loaded = load(adapter, mapOf("ad_unit_id" to "unit")).arg("onAdLoaded") as MediatedNativeAd
        val assets = loaded.getMediatedNativeAdAssets()
        assertEquals("Ad of unit", assets.title)
        assertEquals(64, assets.icon?.width)
        // The cast expects the adapters to return a GoogleMediatedNativeAd, whose nativeAd must
        // equal the object the adapter holds.
        assertEquals(adapter.adObject?.adObject, (loaded as GoogleMediatedNativeAd).nativeAd)
        assertEquals("unit", adapter.adObject?.mediatedAdObjectInfo?.adUnitId)
        assertEquals(network, adapter.adapterInfo.networkName)
        adapter.onInvalidate()
        assertNull(adapter.adObject)
    }

    @Test
    fun adMobNativeLoadsAdWithAssets() = loadsAssets(AdMobNativeAdapter(), "admob")

    @Test
    fun adManagerNativeLoadsAdWithAssets() = loadsAssets(AdManagerNativeAdapter(), "admanager")

    @Test
    fun assetsTakeWhatTheNativeAdHas() {
        val uri = Uri.parse("https://example.com/icon.png")
        // Here the icon has only a URI, and the single image has neither a drawable nor a URI.
        val ad = NativeAd(
            "Title", null, "Install", NativeAd.Image(null, uri), listOf(NativeAd.Image(null, null)),
            null, 4.0, "Sponsor", "Store",
        )
        val assets = GoogleAssetsCreator().createMediatedNativeAdAssets(ad)
        // An icon with a URI but no drawable becomes an image asset holding only the URL.
        assertEquals(MediatedNativeAdImage(url = uri.toString()), assets.icon)
        // An image with neither drawable nor URI gives no image asset, and no media content gives
        // no media asset.
        assertNull(assets.image)
        assertNull(assets.media)
        // A rating of 4.0 arrives as the string "4.0", and the other text fields pass through
        // unchanged.
        assertEquals(listOf("Install", "4.0", "Sponsor", "Store"), listOf(assets.callToAction, assets.rating, assets.sponsored, assets.domain))
        val image = GoogleAssetsCreator().createMediatedNativeAdAssets(
            NativeAd(null, null, null, null, listOf(NativeAd.Image(ColorDrawable(), uri)), NativeAd.MediaContent(1.5f), null, null, null),
        )
        assertEquals(uri.toString(), image.image?.url)
        assertEquals(1.5f, image.media?.aspectRatio)
    }

    @Test
    fun badExtrasAndSdkErrorsFailTheLoad() {
        val recorder = load(AdMobNativeAdapter(), emptyMap())
        assertEquals(MediatedAdRequestError(2, "Invalid ad request parameters"), recorder.arg("onAdFailedToLoad"))
        // The listener is given an empty trailing lambda and reuses the recorder from the failed
        // load above.
        GoogleAdListener(recorder.listener, GoogleErrorConverter(), GoogleAssetsCreator()) {}
            .onAdFailedToLoad(LoadAdError(2, "Network error", "com.google.android.gms.ads"))
        // SDK code 2 maps to mediation code 1, keeping the SDK message.
        assertEquals(MediatedAdRequestError(1, "Network error"), recorder.arg("onAdFailedToLoad"))
    }
}
