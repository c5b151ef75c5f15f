/*
 * Parses the same extras as its parent but reads the ad unit from the adUnitId key.
 */
package com.yandex.mobile.ads.mediation.applovin

class AppLovinMaxExtrasParser(localExtras: Map<String, Any?>, serverExtras: Map<String, String>) :
    AppLovinExtrasParser(localExtras, serverExtras, AD_UNIT_ID)
