/*
 * Stand-in for the mediation host SDK's API: an adapter that can load an ad ahead of a request.
 */
package com.monetization.ads.mediation.base.prefetch

import android.content.Context

interface MediatedAdapterPrefetcher {

    fun prefetchAd(context: Context, extras: Map<String, String>, listener: MediatedAdapterPrefetchListener)
}
