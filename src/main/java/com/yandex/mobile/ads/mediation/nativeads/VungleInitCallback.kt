/*
 * Bridges Vungle SDK initialization to a native load: success starts a load through the adapter's
 * loader only while the request still waits for a result, and failure reports the SDK message as a
 * load failure.
 */
package com.yandex.mobile.ads.mediation.nativeads

import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleError
import com.yandex.mobile.ads.mediation.vungle.VungleNativeListener

class VungleInitCallback(
    val listener: VungleNativeListener,
    private val adapter: VungleNativeAdapter,
    private val params: VungleNativeAdLoader.Params,
) : InitializationListener {

    override fun onSuccess() {
        // A null loader drops the success, and a request that has already reported is not loaded
        // again.
        if (listener.isPending) adapter.nativeAdLoader?.load(params, listener)
    }

    override fun onError(vungleError: VungleError) {
        listener.onAdFailedToLoad(vungleError.errorMessage)
    }
}
