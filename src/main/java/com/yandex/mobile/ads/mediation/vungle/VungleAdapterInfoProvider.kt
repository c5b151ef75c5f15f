package com.yandex.mobile.ads.mediation.vungle

// The adapters take one for injection but build their adapter info themselves.
class VungleAdapterInfoProvider
