/*
 * Adapts Google rewarded ads to the mediation rewarded interface, and the subclass names the
 * network. A load checks the ad unit id, starts the SDK and starts a Google load. On success the
 * ad and its listener are stored together, and those two fields drive isLoaded, show, the ad
 * object and invalidation. A bad id, a Google error or a thrown exception each reaches the
 * listener as a single failure call.
 */
package com.yandex.mobile.ads.mediation.google

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapter
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener

abstract class GoogleRewardedAdapterBase internal constructor(
    private val infoProvider: GoogleInfoProvider,
    private val dataParserFactory: GoogleDataParserFactory,
    private val errorConverter: GoogleErrorConverter,
    private val initializer: GoogleInitializer,
    private val viewFactory: GoogleViewFactory,
) : MediatedRewardedAdapter() {

    abstract val googleMediationNetwork: GoogleMediationNetwork

    private var rewardedAd: RewardedAd? = null
    /**
     * The same object is the ad's full screen callback and also the reward callback passed at show
     * time.
     */
    private var rewardedListener: GoogleRewardedListener? = null

    override fun loadRewardedAd(
        context: Context,
        listener: MediatedRewardedAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        try {
            val adUnitId = dataParserFactory.create(localExtras, serverExtras).parseAdUnitId()
            if (adUnitId == null) {
                listener.onRewardedAdFailedToLoad(errorConverter.createInvalidRequestError())
                return
            }
            initializer.initialize(context)
            // This listener is made for each load but stored only on success, so a failed load
            // leaves any earlier ad and listener in place.
            val rewardedListener = GoogleRewardedListener(listener)
            viewFactory.loadRewardedAd(context, adUnitId, object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    ad.fullScreenContentCallback = rewardedListener
                    rewardedAd = ad
                    // The qualified name is needed because the local val of the same name would
                    // otherwise shadow the field.
                    this@GoogleRewardedAdapterBase.rewardedListener = rewardedListener
                    listener.onRewardedAdLoaded()
                }

                override fun onAdFailedToLoad(error: LoadAdError) =
                    listener.onRewardedAdFailedToLoad(errorConverter.convert(error))
            })
        } catch (throwable: Throwable) {
            listener.onRewardedAdFailedToLoad(errorConverter.convert(throwable))
        }
    }

    override fun isLoaded() = rewardedAd != null

    override fun showRewardedAd(activity: Activity) {
        // Nothing is shown without a stored listener, because show needs it to deliver the reward.
        val listener = rewardedListener ?: return
        rewardedAd?.show(activity, listener)
    }

    override fun getAdObject(): MediatedAdObject? = rewardedAd?.let {
        MediatedAdObject(
            adObject = it,
            mediatedAdObjectInfo = MediatedAdObjectInfo.Builder().setAdUnitId(it.adUnitId).build(),
        )
    }

    override fun getAdapterInfo(): MediatedAdapterInfo = infoProvider.getAdapterInfo(googleMediationNetwork)

    override fun onInvalidate() {
        // The callback is detached first so that events from this ad no longer reach the listener
        // after invalidation.
        rewardedAd?.fullScreenContentCallback = null
        rewardedAd = null
        rewardedListener = null
    }
}
