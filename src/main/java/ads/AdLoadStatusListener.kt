package ads

import app.ads.NativeAdListener
import com.google.android.gms.ads.nativead.NativeAd

/** A screen waiting for the inner native ad: hears "loaded" or "failed". */
interface AdLoadStatusListener : NativeAdListener {
    fun onAdLoadStatus(status: String)

    override fun onAdLoaded(nativeAd: NativeAd) = onAdLoadStatus("loaded")

    override fun onAdLoadFailed(message: String) = onAdLoadStatus("failed")
}
