/*
 * Tests the IronSource demand-only banner adapter. A load yields an ISDemandOnlyBannerLayout that
 * becomes the adapter's ad object and is destroyed on invalidate. Local extras override the server
 * size only when both dimensions are present. The load fails without an Activity context, an
 * instance id or a complete size. The load helper defaults every argument, so each test passes
 * only what it varies, and it returns the recorder after idle().
 */
package com.yandex.mobile.ads.mediation.ironsource

import android.content.Context
import com.ironsource.mediationsdk.ISDemandOnlyBannerLayout
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.yandex.mobile.ads.mediation.Recorder
import com.yandex.mobile.ads.mediation.activity
import com.yandex.mobile.ads.mediation.banner.IronSourceBannerAdapter
import com.yandex.mobile.ads.mediation.idle
import com.yandex.mobile.ads.mediation.recorder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IronSourceBannerAdapterTest {

    private val server = mapOf("app_key" to "key", "instance_id" to "banner", "width" to "320", "height" to "50")

    private fun load(
        adapter: IronSourceBannerAdapter = IronSourceBannerAdapter(),
        context: Context = activity(),
        local: Map<String, Any> = emptyMap(),
        server: Map<String, String> = this.server,
    ): Recorder<MediatedBannerAdapterListener> {
        val recorder = recorder<MediatedBannerAdapterListener>()
        adapter.loadBanner(context, recorder.listener, local, server)
        idle()
        return recorder
    }

    @Test
    fun loadsTheLayoutAndDestroysItOnInvalidate() {
        val adapter = IronSourceBannerAdapter()
        val layout = load(adapter).arg("onAdLoaded") as ISDemandOnlyBannerLayout

        assertSame(layout, adapter.adObject?.adObject)
        assertEquals("banner", adapter.adObject?.mediatedAdObjectInfo?.adUnitId)
        adapter.onInvalidate()
        // onInvalidate destroys the layout as well as dropping the ad object.
        assertTrue(layout.isDestroyed)
        assertNull(adapter.adObject)
    }

    @Test
    fun usesTheConfiguredSizeOnlyWhenBothDimensionsAreSet() {
        // Formats the loaded layout's size as WxH for comparison.
        fun size(local: Map<String, Any>) = (load(local = local).arg("onAdLoaded") as ISDemandOnlyBannerLayout)
            .size.let { "${it.width}x${it.height}" }

        assertEquals("300x250", size(mapOf("width" to 300, "height" to 250)))
        // A local width alone is ignored, and the server's 320x50 applies.
        assertEquals("320x50", size(mapOf("width" to 300)))
    }

    @Test
    fun failsWithoutActivityCredentialsOrSize() {
        fun failure(context: Context = activity(), server: Map<String, String>) =
            (load(context = context, server = server).arg("onAdFailedToLoad") as MediatedAdRequestError).description
        // The same message is expected for a missing instance id and for a missing height.
        val missing = "IronSource SDK requires appKey/instanceId parameter to initialize"

        assertEquals(
            "IronSource SDK requires an Activity context to initialize",
            failure(RuntimeEnvironment.getApplication(), server),
        )
        assertEquals(missing, failure(server = server - "instance_id"))
        // A missing height is reported with the credentials message, not a size-specific one.
        assertEquals(missing, failure(server = server - "height"))
    }
}
