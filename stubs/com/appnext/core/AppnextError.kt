// Stand-in for the AppNext SDK: a load error, named by its message.
package com.appnext.core

class AppnextError(val errorMessage: String?) {
    companion object {
        const val NO_ADS = "No Ads"
    }
}
