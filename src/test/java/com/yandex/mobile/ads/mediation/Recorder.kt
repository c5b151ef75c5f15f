/*
 * Test helpers: a proxy listener that records calls, plus Robolectric helpers that build a started
 * activity and run queued main-looper work.
 */
package com.yandex.mobile.ads.mediation

import android.app.Activity
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * A host listener of any callback interface that records each call with its arguments.
 */
class Recorder<T : Any>(type: Class<T>) {

    val calls = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Object methods are answered here so the proxy can be printed and compared. Every other call
     * returns null, so the proxy only fits interfaces whose methods return Unit or objects; a
     * primitive return type would fail when null is unboxed.
     */
    val listener: T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "toString" -> "Recorder(${type.simpleName})"
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                else -> {
                    calls += method.name to args.orEmpty().toList()
                    null
                }
            }
        }
    )

    fun names(): List<String> = calls.map { it.first }

    /** The first argument of the last call of [name]. */
    fun arg(name: String): Any? = calls.last { it.first == name }.second.firstOrNull()
}

inline fun <reified T : Any> recorder() = Recorder(T::class.java)

fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

/**
 * Tests call this after a load so that callbacks posted to the main looper have run before the
 * assertions.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()
