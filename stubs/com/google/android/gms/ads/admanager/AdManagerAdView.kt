/*
 * Stand-in for the Google Mobile Ads SDK: the Ad Manager banner view.
 */
package com.google.android.gms.ads.admanager

import android.content.Context
import com.google.android.gms.ads.BaseAdView

class AdManagerAdView(context: Context) : BaseAdView(context)
