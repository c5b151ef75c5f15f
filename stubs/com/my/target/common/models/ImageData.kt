/*
 * Stand-in for the myTarget SDK: an image of a native ad with its size and its cached bitmap.
 */
package com.my.target.common.models

import android.graphics.Bitmap

class ImageData(val url: String, val width: Int, val height: Int) {

    val bitmap: Bitmap? = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
}
