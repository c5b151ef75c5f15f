/*
 * Stand-in for the mediation host SDK's API: the callbacks of a prefetch.
 */
package com.monetization.ads.mediation.base.prefetch

import com.monetization.ads.mediation.base.MediatedAdRequestError

interface MediatedAdapterPrefetchListener {

    fun onPrefetched()

    fun onPrefetchFailed(error: MediatedAdRequestError)
}
