/*
 * Creates a new AppNext initializer or loader factory on every call.
 */
package com.yandex.mobile.ads.mediation.appnext

object AppNextFactories {

    fun createInitializer() = AppNextInitializer()

    fun createLoaderFactory() = AppNextLoaderFactory()
}
