package com.yandex.mobile.ads.mediation.appnext

import com.appnext.nativeads.NativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdMedia

class AppNextMediaBinder {

    // AppNext plays its videos at 16:9; a static ad shows its wide image instead of media.
    fun bindMedia(nativeAd: NativeAd): MediatedNativeAdMedia? =
        nativeAd.videoUrl?.let { MediatedNativeAdMedia(VIDEO_ASPECT_RATIO) }

    private companion object {
        const val VIDEO_ASPECT_RATIO = 16f / 9
    }
}
