// Stand-in for the Unity Ads SDK: metadata such as privacy consent, handed to the SDK on commit.
package com.unity3d.ads.metadata

import android.content.Context

class MetaData(context: Context) {

    private val values = mutableMapOf<String, Any?>()

    fun set(key: String, value: Any?): Boolean {
        values[key] = value
        return true
    }

    fun commit() = Unit
}
