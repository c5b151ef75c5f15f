// Stand-in for the Bigo Ads SDK: the init configuration and the consent kinds.
package sg.bigo.ads.api

class AdConfig private constructor(val appId: String) {

    class Builder {
        private var appId = ""

        fun setAppId(appId: String) = apply { this.appId = appId }

        fun build() = AdConfig(appId)
    }
}

enum class ConsentOptions { GDPR, COPPA }
