/*
 * Forwards banner events to the mediation banner listener. When a prefetch listener is present, it
 * is also told the outcome, and a loaded banner is stored for reuse by a later load.
 */
package com.yandex.mobile.ads.mediation.ironsource

import com.ironsource.mediationsdk.IronSourceError
import com.ironsource.mediationsdk.LevelPlayBannerListener
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener

class LevelPlayBannerEventListener(
    private val bannerAdapterListener: MediatedBannerAdapterListener,
    private val layoutHolder: LevelPlayBanner.LayoutHolder,
    private val errorFactory: IronSourceErrorFactory,
    private val prefetchListener: LevelPlayPrefetchListenerWrapper?,
) : LevelPlayBannerListener {

    override fun onAdLoaded() {
        // A prefetched banner is kept for the load that follows the prefetch.
        prefetchListener?.let {
            // The banner is stored before onPrefetched is called, so code reacting to it finds the
            // banner in storage.
            IronSourceBannerStorage.setBanner(layoutHolder)
            it.onPrefetched()
        }
        bannerAdapterListener.onAdLoaded(layoutHolder.layout())
    }

    override fun onAdLoadFailed(error: IronSourceError) {
        val mediatedError = errorFactory.createError(error)
        // Both listeners get the same converted error, code and description alike.
        prefetchListener?.onPrefetchFailed(mediatedError.code, error = mediatedError.description)
        bannerAdapterListener.onAdFailedToLoad(mediatedError)
    }

    override fun onAdClicked() {
        bannerAdapterListener.onAdClicked()
    }
}
