package com.yandex.mobile.ads.mediation.inmobi

import android.content.Context

class InMobiContextFactory {

    // A loaded full-screen ad may outlive the activity that loaded it.
    fun create(context: Context): Context = context.applicationContext ?: context
}
