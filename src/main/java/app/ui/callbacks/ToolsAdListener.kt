/*
 * Forwards the tools screen's native ad events to AdController's logging and keeps the screen's
 * native ad containers in step with them. When the ad is displayed,
 * NativeAdHelper.populateNativeAd fills nativeContainerMain and admobNativeContainerMain in the
 * NATIVE_3A style, using the background, text and button colors from AdConfig. When it is hidden,
 * nativeContainerMain is removed from the layout; the load, show failure, error and click events
 * change nothing on screen.
 */
package app.ui.callbacks

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ads.NativeAdHelper
import app.ads.NativeAdListener
import app.ads.NativeAdStyle
import com.google.android.gms.ads.nativead.NativeAd
import com.gardevex.speedtestnew.ui.fragments.ToolsFragment
import config.AdConfig
import app.ads.AdController

/**
 * The activity is used only as the host when the ad is populated, and the fragment only for its
 * binding; mode selects a branch, but in every callback both branches run the same steps.
 */
class ToolsAdListener(private val activity: FragmentActivity, private val fragment: ToolsFragment, private val mode: Int):
    NativeAdListener {
    /**
     * Loading is only logged; the ad is put into the layout later, in onAdDisplayed.
     */
    override fun onAdLoaded(nativeAd: NativeAd?) {
        when (mode) {
            0 -> {
                AdController.logAdLoaded()
                return
            }

            else -> {
                AdController.logAdLoaded()
                return
            }
        }
    }

    /**
     * A failed load is logged with its message, which may be null, and the containers stay as they
     * are.
     */
    override fun onAdLoadFailed(error: String?) {
        when (mode) {
            0 -> {
                AdController.logAdLoadFailed(error)
                return
            }

            else -> {
                AdController.logAdLoadFailed(error)
                return
            }
        }
    }

    /**
     * Show failures are logged only; unlike onAdHidden, this leaves nativeContainerMain visible.
     */
    override fun onAdShowFailed(error: String?) {
        when (mode) {
            0 -> {
                AdController.logAdShowFailed(error)
                return
            }

            else -> {
                AdController.logAdShowFailed(error)
                return
            }
        }
    }

    override fun onAdDisplayed(nativeAd: NativeAd?) {
        when (mode) {
            0 -> {
                AdController.logAdDisplayed()
                // The ad placed in the layout is the one NativeAdHelper holds in nativeAd, not the
                // nativeAd argument of this callback.
                val instance = NativeAdHelper.nativeAd
                val fragmentActivity = activity
                // This binding belongs to the tools fragment and supplies both target containers.
                val fragmentSpeedTestBinding = fragment.binding
                NativeAdHelper.populateNativeAd(instance,
                    fragmentActivity,
                    fragmentSpeedTestBinding.nativeContainerMain,
                    fragmentSpeedTestBinding.admobNativeContainerMain,
                    NativeAdStyle.NATIVE_3A,
                    AdConfig.nativeBackgroundColor,
                    AdConfig.nativeTextColor,
                    AdConfig.nativeButtonColor
                )
                return
            }

            else -> {
                AdController.logAdDisplayed()
                val instance = NativeAdHelper.nativeAd
                val fragmentActivity = activity
                val fragmentSpeedTestBinding = fragment.binding
                NativeAdHelper.populateNativeAd(instance,
                    fragmentActivity,
                    fragmentSpeedTestBinding.nativeContainerMain,
                    fragmentSpeedTestBinding.admobNativeContainerMain,
                    NativeAdStyle.NATIVE_3A,
                    AdConfig.nativeBackgroundColor,
                    AdConfig.nativeTextColor,
                    AdConfig.nativeButtonColor
                )
                return
            }
        }
    }

    /**
     * Generic ad errors are logged with their message and leave the layout untouched.
     */
    override fun onAdError(error: String?) {
        when (mode) {
            0 -> {
                AdController.logAdError(error)
                return
            }

            else -> {
                AdController.logAdError(error)
                return
            }
        }
    }

    /**
     * Clicks are logged, and no navigation or layout change follows from here.
     */
    override fun onAdClicked(nativeAd: NativeAd?) {
        when (mode) {
            0 -> {
                AdController.logAdClicked()
                return
            }

            else -> {
                AdController.logAdClicked()
                return
            }
        }
    }

    /**
     * Hiding is logged with its message, then nativeContainerMain is set to GONE so it takes no
     * space; admobNativeContainerMain keeps its visibility.
     */
    override fun onAdHidden(error: String?) {
        when (mode) {
            0 -> {
                AdController.logAdHidden(error)
                val binding = fragment.binding
                binding.nativeContainerMain.setVisibility(View.GONE)
                return
            }

            else -> {
                AdController.logAdHidden(error)
                val binding2 = fragment.binding
                binding2.nativeContainerMain.setVisibility(View.GONE)
                return
            }
        }
    }
}
