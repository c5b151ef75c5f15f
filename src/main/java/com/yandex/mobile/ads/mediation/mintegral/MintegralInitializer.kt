/*
 * Sets user consent, then starts the SDK, returning a Closeable handle for the pending request.
 * The InitRequest given to the SDK forwards success or failure to the caller's Listener, together
 * with the muted flag passed at call time. After close() it forwards nothing.
 */
package com.yandex.mobile.ads.mediation.mintegral

import android.content.Context
import com.mbridge.msdk.MBridgeSDK
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.mbridge.msdk.out.SDKInitStatusListener
import java.io.Closeable

/**
 * The internal constructor lets an SDK instance be injected; the public one takes it from the SDK
 * factory.
 */
class MintegralInitializer internal constructor(private val sdk: MBridgeSDK) {

    constructor() : this(MBridgeSDKFactory.getMBridgeSDK())

    fun initialize(
        context: Context,
        appId: String,
        appKey: String,
        userConsent: Boolean? = null,
        callback: Listener,
        muted: Boolean = false,
    ): Closeable {
        // Consent is passed only when known; a null leaves whatever status the SDK already has.
        userConsent?.let { sdk.setConsentStatus(context, it) }
        val request = InitRequest(callback, muted)
        // The application context is used when available, falling back to the given context when
        // it is null.
        sdk.init(sdk.getMBConfigurationMap(appId, appKey), context.applicationContext ?: context, request)
        return request
    }

    interface Listener {

        /**
         * muted is the value passed to initialize, carried through unchanged so the listener can
         * apply it once init is done.
         */
        fun onInitialized(muted: Boolean)

        fun onInitializationFailed(message: String?)
    }

    // Closing drops the callback, so a late init no longer reaches an invalidated adapter.
    private class InitRequest(private var callback: Listener?, private val muted: Boolean) :
        SDKInitStatusListener, Closeable {

        override fun onInitSuccess() {
            callback?.onInitialized(muted)
        }

        override fun onInitFail(errorMsg: String?) {
            callback?.onInitializationFailed(errorMsg)
        }

        override fun close() {
            callback = null
        }
    }
}
