package app.ui.callbacks

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ads.NativeAdHelper
import app.ads.NativeAdListener
import app.ads.NativeAdStyle
import com.gardevex.speedtestnew.ui.fragments.ExitDialogFragment
import com.google.android.gms.ads.nativead.NativeAd
import config.AdConfig

/**
 * Waits for the exit native ad that is still loading when the exit dialog opens: shows it when it
 * arrives, or leaves its space empty when the load fails.
 */
class ExitDialogAdListener(
    private val activity: FragmentActivity,
    private val fragment: ExitDialogFragment
) : NativeAdListener {

    override fun onExitAdLoaded(nativeAd: NativeAd?) {
        NativeAdHelper.populateNativeAdView(
            nativeAd ?: NativeAdHelper.secondaryNativeAd,
            activity,
            fragment.binding.nativeContainerMain,
            fragment.binding.admobNativeContainerMain,
            NativeAdStyle.NATIVE_7B,
            AdConfig.nativeButtonColor,
            AdConfig.nativeTextColor,
            AdConfig.nativeBackgroundColor
        )
    }

    override fun onExitAdFailed(message: String?) {
        fragment.binding.nativeContainerMain.visibility = View.INVISIBLE
    }
}
