/*
 * Forwards each full screen event of a shown app open ad (shown, impression, click and dismissal)
 * to the matching mediation listener call.
 */
package com.yandex.mobile.ads.mediation.google

import com.google.android.gms.ads.FullScreenContentCallback
import com.monetization.ads.mediation.appopen.MediatedAppOpenAdapterListener

class GoogleAppOpenListener internal constructor(
    private val listener: MediatedAppOpenAdapterListener,
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() = listener.onAppOpenAdShown()

    override fun onAdImpression() = listener.onAdImpression()

    override fun onAdClicked() = listener.onAppOpenAdClicked()

    override fun onAdDismissedFullScreenContent() = listener.onAppOpenAdDismissed()
}
