/*
 * Lists banner error types, each with a description text read through description().
 */
package com.yandex.mobile.ads.mediation.ironsource

enum class LevelPlayBannerErrorType(private val description: String) {
    LOAD_WHILE_SHOWING("The banner can't be prefetched while it is on screen");

    fun description(): String = description
}
