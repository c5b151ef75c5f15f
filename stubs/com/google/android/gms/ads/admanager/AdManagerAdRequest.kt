/*
 * Stand-in for the Google Mobile Ads SDK: an Ad Manager ad request.
 */
package com.google.android.gms.ads.admanager

import com.google.android.gms.ads.AdRequest

class AdManagerAdRequest private constructor() : AdRequest() {

    class Builder : AdRequest.Builder() {
        override fun build() = AdManagerAdRequest()
    }
}
