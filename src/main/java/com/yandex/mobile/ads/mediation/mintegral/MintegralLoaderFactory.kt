/*
 * Creates a new native ad handler for the request's placement and ad unit on each call.
 */
package com.yandex.mobile.ads.mediation.mintegral

import android.content.Context
import com.mbridge.msdk.out.MBNativeHandler

class MintegralLoaderFactory {

    fun createLoader(context: Context, params: MintegralAdRequestParams) =
        MBNativeHandler(context, params.placementId, params.adUnitId)
}
