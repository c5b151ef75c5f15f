/*
 * Wraps a mediation app open listener in a new Google full screen callback on each call.
 */
package com.yandex.mobile.ads.mediation.google

import com.monetization.ads.mediation.appopen.MediatedAppOpenAdapterListener

class GoogleAppOpenListenerFactory {

    fun create(listener: MediatedAppOpenAdapterListener) = GoogleAppOpenListener(listener)
}
