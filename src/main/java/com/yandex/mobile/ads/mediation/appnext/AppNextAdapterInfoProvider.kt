/*
 * Declares a class with no constructor parameters, fields or methods.
 */
package com.yandex.mobile.ads.mediation.appnext

class AppNextAdapterInfoProvider
