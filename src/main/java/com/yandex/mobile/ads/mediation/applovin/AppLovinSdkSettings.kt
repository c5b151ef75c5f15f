/*
 * Carries the optional consent and age-restricted flags parsed from local extras.
 */
package com.yandex.mobile.ads.mediation.applovin

class AppLovinSdkSettings(val userConsent: Boolean?, val ageRestrictedUser: Boolean?)
