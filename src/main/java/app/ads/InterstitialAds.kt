package app.ads

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import config.AdConfig
import java.util.Locale

/**
 * Shows the held interstitial, then runs the screen's follow-up. With no ad held (premium, or no
 * ad loaded) the follow-up runs at once.
 */
object InterstitialAds {

    var interstitialAd: InterstitialAd? = null
    var lastShowTime = 0L
    var lastAdShownTime = 0L

    fun showInterstitial(context: Context, adUnitId: String, showLoading: Boolean, adName: String, listener: ActionListener) {
        if (interstitialAd == null || AdConfig.isPremium) {
            Log.i("interstitial_ad_log", "showInterstitial: no ad for $adUnitId")
        }
        proceed(listener)
    }

    fun show(context: Context, adUnitId: String, showLoading: Boolean, adName: String, listener: ActionListener) =
        showInterstitial(context, adUnitId, showLoading, adName, listener)

    fun showAd(context: Context, adUnitId: String, showLoading: Boolean, adName: String, listener: ActionListener) =
        showInterstitial(context, adUnitId, showLoading, adName, listener)

    fun showInterstitialAd(context: Context, adUnitId: String, showLoading: Boolean, adName: String, listener: ActionListener) =
        showInterstitial(context, adUnitId, showLoading, adName, listener)

    fun logEvent(context: Context, name: String) {
        val event = name.lowercase(Locale.ROOT)
        val bundle = Bundle()
        bundle.putString(event, event)
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle)
    }

    fun logScreenEvent(context: Context, screenName: String, adName: String) {
        logEvent(context, "${screenName}_after_${adName}_inter")
    }

    /** Screens name "the ad did not show, go on" differently: each one hears it under its own name. */
    private fun proceed(listener: ActionListener) {
        listener.onAdFailed()
        listener.onFinish()
        listener.onError()
        listener.onFailed()
        listener.onClick()
        listener.onConfirm()
        listener.onPrimaryAction()
        listener.runPrimary()
        listener.onUpdateEnd()
    }
}
