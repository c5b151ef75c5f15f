// Stand-in for the AppNext SDK: its initialization, which completes at once.
package com.appnext.base

import android.content.Context

object Appnext {

    @JvmStatic
    fun init(context: Context) = Unit
}
