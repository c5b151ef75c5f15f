/*
 * Stand-in for the myTarget SDK: the banner view. A load calls back on the main looper with the
 * view itself, sized to its ad size; attached to a window it reports a show, tapped a click.
 */
package com.my.target.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import com.my.target.common.CustomParams
import com.my.target.common.models.AdLoadingError

class MyTargetView(context: Context) : FrameLayout(context) {

    var slotId = 0
    var listener: MyTargetViewListener? = null
    val customParams = CustomParams()
    var bid: String? = null
        private set
    var adSize: AdSize? = null
        set(value) {
            field = value
            val density = resources.displayMetrics.density
            layoutParams = value?.let {
                ViewGroup.LayoutParams((it.width * density).toInt(), (it.height * density).toInt())
            }
        }
    private var loaded = false

    init {
        setOnClickListener { listener?.onClick(this) }
    }

    fun load() {
        Handler(Looper.getMainLooper()).post {
            loaded = true
            listener?.onLoad(this)
        }
    }

    fun loadFromBid(bid: String) {
        this.bid = bid
        load()
    }

    fun destroy() {
        listener = null
        loaded = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (loaded) listener?.onShow(this)
    }

    class AdSize(val width: Int, val height: Int)

    interface MyTargetViewListener {

        fun onLoad(view: MyTargetView)

        fun onNoAd(error: AdLoadingError, view: MyTargetView)

        fun onShow(view: MyTargetView)

        fun onClick(view: MyTargetView)
    }
}
