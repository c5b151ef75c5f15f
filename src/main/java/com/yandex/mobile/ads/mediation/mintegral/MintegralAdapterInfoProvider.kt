package com.yandex.mobile.ads.mediation.mintegral

// The adapters build their info themselves; nothing is called on this one yet.
class MintegralAdapterInfoProvider
