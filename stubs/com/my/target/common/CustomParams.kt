/*
 * Stand-in for the myTarget SDK: extra key-value parameters sent with an ad request.
 */
package com.my.target.common

class CustomParams {

    val data = mutableMapOf<String, String>()

    fun setCustomParam(key: String, value: String?) {
        if (value == null) data.remove(key) else data[key] = value
    }

    override fun toString() = "CustomParams($data)"
}
