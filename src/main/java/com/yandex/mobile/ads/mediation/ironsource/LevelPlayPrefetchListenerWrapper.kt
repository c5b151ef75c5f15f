/*
 * Forwards prefetch results to the mediation prefetch listener, gated by the tracker. A result
 * passes only when prefetchTracker.finish() returns true, so the tracker alone decides whether a
 * later success or failure still gets through.
 */
package com.yandex.mobile.ads.mediation.ironsource

import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.prefetch.MediatedAdapterPrefetchListener

class LevelPlayPrefetchListenerWrapper(
    private val mediatedAdapterPrefetchListener: MediatedAdapterPrefetchListener,
    private val prefetchTracker: IronSourcePrefetchTracker,
) {

    fun onPrefetched() {
        if (prefetchTracker.finish()) mediatedAdapterPrefetchListener.onPrefetched()
    }

    fun onPrefetchFailed(code: Int, error: String) {
        if (prefetchTracker.finish()) {
            // The code and message are wrapped into the mediation error type unchanged.
            mediatedAdapterPrefetchListener.onPrefetchFailed(MediatedAdRequestError(code, error))
        }
    }
}
