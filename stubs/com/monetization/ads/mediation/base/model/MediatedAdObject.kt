/*
 * Stand-in for the mediation host SDK's API: the network's ad object with its ids.
 */
package com.monetization.ads.mediation.base.model

class MediatedAdObject(
    val adObject: Any,
    val mediatedAdObjectInfo: MediatedAdObjectInfo,
)
