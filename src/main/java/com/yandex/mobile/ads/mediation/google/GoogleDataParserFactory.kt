/*
 * Creates a fresh parser over the two extras maps for each request.
 */
package com.yandex.mobile.ads.mediation.google

class GoogleDataParserFactory {

    fun create(localExtras: Map<String, Any?>, serverExtras: Map<String, String>) =
        GoogleDataParser(localExtras, serverExtras)
}
