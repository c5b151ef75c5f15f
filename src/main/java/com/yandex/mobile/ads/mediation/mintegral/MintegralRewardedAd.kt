/*
 * Wraps a rewarded video handler, choosing bid or plain loading, and becomes inert after destroy.
 */
package com.yandex.mobile.ads.mediation.mintegral

import com.mbridge.msdk.out.MBRewardVideoHandler

class MintegralRewardedAd(private var handler: MBRewardVideoHandler?) {

    fun adHandler(): MBRewardVideoHandler? = handler

    fun load(bidToken: String?) {
        // A bid token selects bid loading; without one the handler loads normally.
        if (bidToken != null) handler?.loadFromBid(bidToken) else handler?.load()
    }

    fun isLoaded(): Boolean = handler?.isReady() ?: false

    fun show() {
        handler?.show()
    }

    fun destroy() {
        // The listener is detached before the handler is dropped. Afterwards every call is a no-op
        // and isLoaded returns false.
        handler?.setRewardVideoListener(null)
        handler = null
    }
}
