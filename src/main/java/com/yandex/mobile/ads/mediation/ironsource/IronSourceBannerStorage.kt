package com.yandex.mobile.ads.mediation.ironsource

/**
 * Keeps a prefetched banner, so that the next load shows it instead of creating another.
 */
object IronSourceBannerStorage {

    @Volatile
    private var banner: LevelPlayBanner.LayoutHolder? = null

    fun storedBanner(): LevelPlayBanner.LayoutHolder? = banner

    fun setBanner(banner: LevelPlayBanner.LayoutHolder?) {
        this.banner = banner
    }

    fun setEventHandler(eventHandler: LevelPlayBannerEventListener?) {
        banner?.setEventListener(eventHandler)
    }
}
