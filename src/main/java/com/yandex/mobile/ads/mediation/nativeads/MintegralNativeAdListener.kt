/*
 * Drives one native request through init and load. As the initializer's listener, it creates a
 * handler on success and loads by bid token or normally. As the native listener, it turns the
 * first campaign into a mediated ad, stores that campaign on the adapter, and forwards errors,
 * clicks and impressions.
 */
package com.yandex.mobile.ads.mediation.nativeads

import android.content.Context
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.NativeAdListener
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.yandex.mobile.ads.mediation.mintegral.MintegralAdRequestParams
import com.yandex.mobile.ads.mediation.mintegral.MintegralInitializer
import com.yandex.mobile.ads.mediation.mintegral.MintegralNativeAd

internal class MintegralNativeAdListener(
    private val adapter: MintegralNativeAdapter,
    private val context: Context,
    private val adUnit: MintegralAdRequestParams,
    private val bidToken: String?,
    private val listener: MediatedNativeAdapterListener,
) : MintegralInitializer.Listener, NativeAdListener {

    /**
     * muted is not used here; native loading ignores it.
     */
    override fun onInitialized(muted: Boolean) {
        val handler = adapter.loaderFactory.createLoader(context, adUnit)
        // The listener registers itself on the handler so load results come back to this object.
        handler.setAdListener(this)
        if (bidToken != null) handler.bidLoad(bidToken) else handler.load()
    }

    /**
     * An init failure is reported as a load failure with the SDK's message.
     */
    override fun onInitializationFailed(message: String?) = onAdLoadError(message)

    override fun onAdLoaded(campaigns: List<Campaign>, template: Int) {
        // An empty list is reported as a load error; any campaigns after the first are ignored.
        val campaign = campaigns.firstOrNull() ?: return onAdLoadError("No ad loaded")
        // The campaign is stored on the adapter before the listener is told of the load.
        adapter.adObject = campaign
        listener.onAdLoaded(MintegralNativeAd(campaign, adapter.mediatedAssetsCreator.createAssets(campaign)))
    }

    override fun onAdLoadError(message: String?) {
        listener.onAdFailedToLoad(adapter.errorFactory.createLoadError(message))
    }

    override fun onAdClick(campaign: Campaign) {
        listener.onAdClicked()
        listener.onAdLeftApplication()
    }

    override fun onLoggingImpression(adSourceType: Int) = listener.onAdImpression()
}
