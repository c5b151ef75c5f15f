/*
 * Drives one mediated adapter through a host's calls inside a Robolectric test, set up entirely by
 * system properties: adapter names the class, context picks the application or activity context,
 * server and local carry extras, and call picks token, prefetch or the default load path. Each
 * step dispatches on which mediated adapter interface the instance implements, because the five ad
 * kinds share no common type here. Listeners are dynamic proxies that print every callback with
 * its arguments. The main looper is drained after load, after show and at the end, so callbacks
 * the adapter posts run before the next step reads its state.
 */
package com.yandex.mobile.ads.mediation.example

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import com.monetization.ads.mediation.appopen.MediatedAppOpenAdapter
import com.monetization.ads.mediation.appopen.MediatedAppOpenAdapterListener
import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.prefetch.MediatedAdapterPrefetchListener
import com.monetization.ads.mediation.base.prefetch.MediatedAdapterPrefetcher
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter
import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapter
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapter
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * Does the mediation host's part for one adapter: creates it by class name, loads, shows,
 * invalidates, and prints every callback. Run through the `example` Maven profile (see README).
 */
@RunWith(RobolectricTestRunner::class)
class ExampleHost {

    /**
     * Subpackages tried in this order when the adapter name has no dot; the first one holding a
     * class of that name wins.
     */
    private val packages = listOf("banner", "interstitial", "rewarded", "nativeads", "appopen")

    @Test
    fun run() {
        // The adapter property is required; without it the test fails at once with this usage
        // message.
        val name = System.getProperty("adapter") ?: error("Set -Dadapter=<adapter class>")
        // The class must have a no-argument constructor, since no arguments are passed.
        val adapter = adapterClass(name).getDeclaredConstructor().newInstance()
        // A real activity brought through setup, so show gets a resumed activity even when the
        // load used the application context.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Only the exact value application selects the application context; any other value, or
        // none, gives the activity.
        val context: Context = if (System.getProperty("context") == "application") {
            RuntimeEnvironment.getApplication()
        } else {
            activity
        }
        val server = extras(System.getProperty("server"))
        // Local values are typed as a host might pass them: "320" becomes Int 320 and "true"
        // becomes Boolean true, while "True" or "yes" stay strings because the boolean parse is
        // strict. "1" becomes Int 1 because the integer parse is tried first.
        val local: Map<String, Any> = extras(System.getProperty("local"))
            .mapValues { (_, value) -> value.toIntOrNull() ?: value.toBooleanStrictOrNull() ?: value }
        println("adapter: ${adapter.javaClass.name}")

        // Token and prefetch cast without checking, so an adapter lacking that interface fails
        // with a ClassCastException; any other value runs load, report, show and invalidate.
        when (System.getProperty("call") ?: "load") {
            "token" -> (adapter as MediatedBidderTokenLoader)
                .loadBidderToken(context, server, printing<MediatedBidderTokenLoadListener>())
            "prefetch" -> (adapter as MediatedAdapterPrefetcher)
                .prefetchAd(context, server, printing<MediatedAdapterPrefetchListener>())
            else -> {
                load(adapter, context, local, server)
                // Lets callbacks posted during load run before report reads the ad object and the
                // load flag.
                idle()
                report(adapter)
                show(adapter, activity)
                idle()
                // Invalidate comes last, and the ad object is read again afterwards to print what
                // the adapter still holds.
                invalidate(adapter)
                println("after invalidate, ad object: ${describe(adObject(adapter))}")
            }
        }
        // Drains callbacks still queued, which is all the token and prefetch paths wait for.
        idle()
    }

    private fun adapterClass(name: String): Class<*> {
        // A dotted name is taken as fully qualified; a bare name such as FooAdapter expands to
        // com.yandex.mobile.ads.mediation.banner.FooAdapter, then to the interstitial, rewarded,
        // nativeads and appopen variants.
        val candidates = if (name.contains('.')) listOf(name) else packages.map { "com.yandex.mobile.ads.mediation.$it.$name" }
        // runCatching turns a missing or unloadable class into null, so the search moves on to the
        // next candidate.
        return candidates.firstNotNullOfOrNull { runCatching { Class.forName(it) }.getOrNull() }
            ?: error("No adapter class $name")
    }

    private fun load(adapter: Any, context: Context, local: Map<String, Any>, server: Map<String, String>) {
        // Branch order decides for an instance that implements several kinds: the first matching
        // interface is the one loaded. Each untyped printing call takes its listener type from the
        // parameter it fills.
        when (adapter) {
            is MediatedBannerAdapter -> adapter.loadBanner(context, printing(), local, server)
            is MediatedInterstitialAdapter -> adapter.loadInterstitial(context, printing(), local, server)
            is MediatedRewardedAdapter -> adapter.loadRewardedAd(
                context, printing<MediatedRewardedAdapterListener>(), local, server
            )
            is MediatedNativeAdapter -> adapter.loadAd(context, printing<MediatedNativeAdapterListener>(), local, server)
            is MediatedAppOpenAdapter -> adapter.loadAppOpenAd(
                context, printing<MediatedAppOpenAdapterListener>(), local, server
            )
            else -> error("${adapter.javaClass.name} is no mediated adapter")
        }
    }

    private fun report(adapter: Any) {
        val info = when (adapter) {
            is MediatedBannerAdapter -> adapter.adapterInfo
            is MediatedInterstitialAdapter -> adapter.adapterInfo
            is MediatedRewardedAdapter -> adapter.adapterInfo
            is MediatedNativeAdapter -> adapter.adapterInfo
            is MediatedAppOpenAdapter -> adapter.adapterInfo
            else -> null
        }
        println("adapter info: $info")
        println("ad object: ${describe(adObject(adapter))}")
        // Printed only for interstitial, rewarded and app open adapters, the kinds that expose
        // isLoaded.
        isLoaded(adapter)?.let { println("isLoaded: $it") }
    }

    private fun show(adapter: Any, activity: Activity) {
        // Banner and native adapters give null here and are never shown; the other kinds are shown
        // only when they report loaded.
        if (isLoaded(adapter) != true) return
        println("show")
        when (adapter) {
            is MediatedInterstitialAdapter -> adapter.showInterstitial(activity)
            is MediatedRewardedAdapter -> adapter.showRewardedAd(activity)
            is MediatedAppOpenAdapter -> adapter.showAppOpenAd(activity)
        }
    }

    private fun invalidate(adapter: Any) {
        println("onInvalidate")
        when (adapter) {
            is MediatedBannerAdapter -> adapter.onInvalidate()
            is MediatedInterstitialAdapter -> adapter.onInvalidate()
            is MediatedRewardedAdapter -> adapter.onInvalidate()
            is MediatedNativeAdapter -> adapter.onInvalidate()
            is MediatedAppOpenAdapter -> adapter.onInvalidate()
        }
    }

    private fun isLoaded(adapter: Any): Boolean? = when (adapter) {
        is MediatedInterstitialAdapter -> adapter.isLoaded
        is MediatedRewardedAdapter -> adapter.isLoaded
        is MediatedAppOpenAdapter -> adapter.isLoaded
        else -> null
    }

    private fun adObject(adapter: Any): MediatedAdObject? = when (adapter) {
        is MediatedBannerAdapter -> adapter.adObject
        is MediatedInterstitialAdapter -> adapter.adObject
        is MediatedRewardedAdapter -> adapter.adObject
        is MediatedNativeAdapter -> adapter.adObject
        is MediatedAppOpenAdapter -> adapter.adObject
        else -> null
    }

    /**
     * Builds a java.lang.reflect.Proxy implementing interface T; T is reified so its class is
     * reachable at run time. toString, hashCode and equals get identity-based answers so the proxy
     * can be printed or compared. Every other call prints its name and described arguments and
     * returns null, which fits listener methods that return nothing.
     */
    private inline fun <reified T> printing(): T = T::class.java.cast(
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when (method.name) {
                "toString" -> "printing ${T::class.java.simpleName}"
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                else -> println("callback ${method.name}(${args.orEmpty().joinToString { describe(it) }})")
                    .let { null }
            }
        }
    )

    /**
     * A view prints its class name and layout size, for example 320x50 for a view with 320 by 50
     * layout params. Without layout params, trim drops the trailing space. Anything else, null
     * included, falls back to toString.
     */
    private fun describe(value: Any?): String = when (value) {
        is View -> "${value.javaClass.name} ${value.layoutParams?.let { "${it.width}x${it.height}" } ?: ""}".trim()
        is MediatedNativeAd -> "${value.javaClass.name} ${value.getMediatedNativeAdAssets()}"
        is MediatedAdObject -> "${value.adObject.javaClass.name} ${value.mediatedAdObjectInfo}"
        else -> value.toString()
    }

    /**
     * Runs the tasks already due on Robolectric's paused main looper; tasks posted with a delay
     * stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Parses semicolon-separated pairs: "a=1; b=x=y;junk" gives a to "1" and b to "x=y". The key
     * is trimmed, the value keeps everything after the first '=' untrimmed, and a piece without
     * '=' is dropped. A repeated key keeps its last value, and a null property gives an empty map.
     */
    private fun extras(text: String?): Map<String, String> = text.orEmpty().split(';')
        .filter { it.contains('=') }
        .associate { pair -> pair.substringBefore('=').trim() to pair.substringAfter('=') }
}
