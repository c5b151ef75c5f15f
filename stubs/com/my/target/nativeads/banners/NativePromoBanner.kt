/*
 * Stand-in for the myTarget SDK: the content of a loaded native ad.
 */
package com.my.target.nativeads.banners

import com.my.target.common.models.ImageData

class NativePromoBanner(
    val title: String?,
    val description: String?,
    val ctaText: String?,
    val advertisingLabel: String?,
    val domain: String?,
    val rating: Float,
    val icon: ImageData?,
    val image: ImageData?,
)
