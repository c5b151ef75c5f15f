/*
 * Continues a rewarded load once Mintegral initialization finishes. On success it builds the ad
 * with the muted flag the initializer reports, stores it on the adapter and loads it with the bid
 * id. On failure it reports a load error built from the message.
 */
package com.yandex.mobile.ads.mediation.rewarded

import android.content.Context
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.yandex.mobile.ads.mediation.mintegral.MintegralInitializer
import com.yandex.mobile.ads.mediation.mintegral.MintegralRewardedListenerWrapper

internal class MintegralLoadCallback(
    private val adapter: MintegralRewardedAdapter,
    private val context: Context,
    private val adUnitId: String,
    private val placementId: String?,
    private val bidId: String?,
    private val rewardedListener: MintegralRewardedListenerWrapper,
    private val mediatedRewardedAdapterListener: MediatedRewardedAdapterListener,
) : MintegralInitializer.Listener {

    override fun onInitialized(muted: Boolean) {
        val rewardedAd = adapter.viewFactory.createRewardedAd(context, placementId, adUnitId, muted, rewardedListener)
        // The ad is stored before load starts, so the adapter already holds it while the load is
        // in flight.
        adapter.rewardedAd = rewardedAd
        rewardedAd.load(bidId)
    }

    override fun onInitializationFailed(message: String?) {
        mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(adapter.errorFactory.createLoadError(message))
    }
}
