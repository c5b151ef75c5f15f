/*
 * Stand-in for the mediation host SDK's API: the ids of an ad object.
 */
package com.monetization.ads.mediation.base.model

data class MediatedAdObjectInfo(val adUnitId: String?, val adId: String?) {

    class Builder {
        private var adUnitId: String? = null
        private var adId: String? = null

        fun setAdUnitId(adUnitId: String?) = apply { this.adUnitId = adUnitId }
        fun setAdId(adId: String?) = apply { this.adId = adId }

        fun build() = MediatedAdObjectInfo(adUnitId, adId)
    }
}
