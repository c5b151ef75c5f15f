/*
 * Serves as the failure callback that the InMobi banner adapter passes to SDK initialization. It
 * converts the received Error with the adapter's errorConverter and reports it to the listener as
 * a load failure.
 */
package com.yandex.mobile.ads.mediation.banner

import com.monetization.ads.mediation.banner.MediatedBannerAdapter

internal class LoadFailureHandler(
    private val listener: MediatedBannerAdapter.MediatedBannerAdapterListener,
    private val adapter: InMobiBannerAdapter,
) : (Error) -> Unit {

    override fun invoke(error: Error) {
        listener.onAdFailedToLoad(adapter.errorConverter.convert(error))
    }
}
