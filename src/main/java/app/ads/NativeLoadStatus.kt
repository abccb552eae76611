package app.ads

import com.google.android.gms.ads.nativead.NativeAd

/** A status listener that hears the inner native ad load as true and its failure as false. */
fun nativeLoadStatus(block: (Boolean) -> Unit): NativeAdListener = object : NativeAdListener {
    override fun onAdLoaded(nativeAd: NativeAd) = block(true)
    override fun onAdFailedToLoad(message: String) = block(false)
}
