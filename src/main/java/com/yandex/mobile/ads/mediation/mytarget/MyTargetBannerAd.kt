/*
 * Owns one banner view and loads it with a slot id, a listener and bid parameters.
 */
package com.yandex.mobile.ads.mediation.mytarget

import android.view.View
import com.my.target.ads.MyTargetView

class MyTargetBannerAd(private val view: MyTargetView) {

    fun view(): View = view

    fun load(params: RequestParams, listener: MyTargetView.MyTargetViewListener) {
        // The slot and listener are set before loading so the load's result reaches this listener.
        view.slotId = params.placementId
        view.listener = listener
        with(view.customParams) {
            // The bid values are set as custom parameters as given, including nulls.
            setCustomParam(BID_ID, params.bidId)
            setCustomParam(BID_PRICE, params.bidPrice)
            setCustomParam(BID_CURRENCY, params.bidCurrency)
        }
        // Ad markup selects loading from the bid; without markup, the view loads by slot id.
        params.adMarkup?.let(view::loadFromBid) ?: view.load()
    }

    fun destroy() {
        view.destroy()
    }

    /**
     * placementId becomes the view's slot id, and the bid fields become custom parameters.
     */
    class RequestParams(
        val placementId: Int,
        val adMarkup: String?,
        val bidId: String?,
        val bidPrice: String?,
        val bidCurrency: String?,
    )

    private companion object {
        const val BID_ID = "bid_id"
        const val BID_PRICE = "bid_price"
        const val BID_CURRENCY = "bid_currency"
    }
}
