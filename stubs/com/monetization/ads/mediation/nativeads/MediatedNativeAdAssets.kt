/*
 * Stand-in for the mediation host SDK's API: the assets of a native ad, built by a network's
 * assets creator.
 */
package com.monetization.ads.mediation.nativeads

class MediatedNativeAdAssets private constructor(
    val title: String?,
    val body: String?,
    val callToAction: String?,
    val icon: MediatedNativeAdImage?,
    val image: MediatedNativeAdImage?,
    val media: MediatedNativeAdMedia?,
    val rating: String?,
    val sponsored: String?,
    val domain: String?,
) {

    override fun toString(): String =
        "MediatedNativeAdAssets(title=$title, body=$body, callToAction=$callToAction, icon=$icon, " +
            "image=$image, media=$media, rating=$rating, sponsored=$sponsored, domain=$domain)"

    class Builder {
        private var title: String? = null
        private var body: String? = null
        private var callToAction: String? = null
        private var icon: MediatedNativeAdImage? = null
        private var image: MediatedNativeAdImage? = null
        private var media: MediatedNativeAdMedia? = null
        private var rating: String? = null
        private var sponsored: String? = null
        private var domain: String? = null

        fun setTitle(title: String?) = apply { this.title = title }
        fun setBody(body: String?) = apply { this.body = body }
        fun setCallToAction(callToAction: String?) = apply { this.callToAction = callToAction }
        fun setIcon(icon: MediatedNativeAdImage?) = apply { this.icon = icon }
        fun setImage(image: MediatedNativeAdImage?) = apply { this.image = image }
        fun setMedia(media: MediatedNativeAdMedia?) = apply { this.media = media }
        fun setRating(rating: String?) = apply { this.rating = rating }
        fun setSponsored(sponsored: String?) = apply { this.sponsored = sponsored }
        fun setDomain(domain: String?) = apply { this.domain = domain }

        fun build() = MediatedNativeAdAssets(title, body, callToAction, icon, image, media, rating, sponsored, domain)
    }
}
