// Stand-in for the Bigo Ads SDK: initialization, user consent and the bidder token.
package sg.bigo.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import sg.bigo.ads.api.AdConfig
import sg.bigo.ads.api.ConsentOptions

/**
 * Initialize only stores the config; the bidder token is just appId and consents joined locally.
 */
object BigoAdSdk {

    private var config: AdConfig? = null
    private val consents = mutableMapOf<ConsentOptions, Boolean>()

    @JvmStatic
    fun initialize(context: Context, config: AdConfig, callback: InitListener?) {
        this.config = config
        Handler(Looper.getMainLooper()).post { callback?.onInitialized() }
    }

    @JvmStatic
    fun isInitialized(): Boolean = config != null

    @JvmStatic
    fun setUserConsent(context: Context, option: ConsentOptions, consent: Boolean) {
        consents[option] = consent
    }

    @JvmStatic
    fun getBidderToken(): String? =
        config?.let { (listOf("bigo", it.appId) + consents.map { (option, consent) -> "$option=$consent" }).joinToString(":") }

    fun interface InitListener {
        fun onInitialized()
    }
}
