/*
 * Reacts to a dialog closing according to the kind code given at construction. Kind 0 treats the
 * target as the Wi-Fi users fragment and fills its two native ad containers when hosted by
 * MainActivity. It shows an ad NativeAdHelper already holds, or stores an AdCallback while a load
 * is in progress. Otherwise it makes a call with the native ad string resource and checks the
 * helper again, finally hiding the container when there is still neither an ad nor a load. Any
 * other kind casts the target to a presenter type and hands it the dialog.
 */
package app.ui.callbacks

import android.content.DialogInterface
import android.view.View
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment
import config.AdConfig
import internet.speedmeter.lite.netspeed.internetmeter.R
import app.ads.NativeAdHelper
import app.ads.NativeAdStyle

/**
 * target is typed Any, so kind alone decides the cast; a target that does not match its kind
 * throws ClassCastException.
 */
class NativeAdDismissListener(val target:Any, val kind: Int ):DialogInterface.OnDismissListener {
    override fun onDismiss(param: DialogInterface) {
        when(kind)
        {
            0->{
                val fragment = target as WhoIsUsingMyWifiFragment
                val activity = fragment.activity
                // The type check also smart-casts activity to MainActivity for the calls below; a
                // detached fragment or another host activity makes the dismiss do nothing.
                if (activity != null && activity is MainActivity) {
                    val nativeAd = NativeAdHelper.nativeAd

                    if (nativeAd != null) {
                        NativeAdHelper.showNativeAd(nativeAd,activity , fragment.binding.nativeContainerMain, fragment.binding.admobNativeContainerMain, NativeAdStyle.NATIVE_7B,
                             AdConfig.nativeCtaColor,
                             AdConfig.nativeTextColor,
                             AdConfig.nativeBackgroundColor
                        )

                    } else {
                        // A load already running means the ad is not ready yet, so a callback is
                        // stored instead; the assignment replaces any earlier pendingCallback.
                        if (NativeAdHelper.isLoading) {

                            NativeAdHelper.pendingCallback = AdCallback(activity, fragment, 0)

                        } else {
                            com.fyber.inneractive.sdk.flow.a0_2.p(activity, R.string.native_inner, "getString(...)", activity)
                            // nativeAd is read again rather than reusing the earlier null, so an
                            // ad set by the call above is picked up.
                            val loadedAd = NativeAdHelper.nativeAd
                            if (loadedAd != null) {
                                NativeAdHelper.showNativeAd(
                                    loadedAd,
                                    activity,
                                    fragment.binding.nativeContainerMain,
                                    fragment.binding.admobNativeContainerMain,
                                    NativeAdStyle.NATIVE_7B,
                                     AdConfig.nativeCtaColor,
                                     AdConfig.nativeTextColor,
                                     AdConfig.nativeBackgroundColor
                                )
                            }
                            else {
                                if (NativeAdHelper.isLoading) {

                                    NativeAdHelper.pendingCallback = AdCallback(
                                        activity,
                                        fragment,
                                        1
                                    )

                                } else {

                                     // With no ad and no load in progress, the container is hidden
                                     // so no empty ad slot stays on screen.
                                     fragment.binding.nativeContainerMain.visibility =   View.GONE
                                }
                            }

                        }
                    }
                }
            }
           else->{
               // Every kind other than 0 ends here and forwards the dismissed dialog unchanged.
               com.vungle.ads.internal.presenter.x.b(target as com.vungle.ads.internal.presenter.x, param)
           }
        }
    }


}
