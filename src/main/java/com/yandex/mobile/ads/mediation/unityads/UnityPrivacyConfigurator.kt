/*
 * Writes only the privacy values that were provided into Unity metadata, then commits them
 * together.
 */
package com.yandex.mobile.ads.mediation.unityads

import android.app.Activity
import com.unity3d.ads.metadata.MetaData

class UnityPrivacyConfigurator {

    fun configure(activity: Activity, privacyData: UnityPrivacyData, consent: Boolean?) {
        val metaData = MetaData(activity)
        consent?.let { metaData.set("gdpr.consent", it) }
        // The value is inverted: doNotSell true stores privacy.consent false.
        privacyData.doNotSell?.let { metaData.set("privacy.consent", !it) }
        privacyData.isAgeRestrictedUser?.let { metaData.set("user.nonbehavioral", it) }
        metaData.commit()
    }
}
