package com.yandex.mobile.ads.mediation.ironsource

import java.util.concurrent.atomic.AtomicBoolean

/**
 * One prefetch gets one result: later loads through the same listener don't report again.
 */
class IronSourcePrefetchTracker {

    private val finished = AtomicBoolean()

    fun finish(): Boolean = finished.compareAndSet(false, true)
}
