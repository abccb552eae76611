/*
 * Runs one of three premium-screen actions, chosen by the index given at construction. It returns
 * Any so that one function type can serve both side-effect actions and a view-binding factory.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.MyHomeFragment
import com.gardevex.speedtestnew.ui.fragments.NewPremiumFragment
import app.ads.ProductType
import app.ads.InterstitialAds
import config.AdConfig
import internet.speedmeter.lite.netspeed.internetmeter.R
import app.databinding.ListItemBinding

class PremiumFragmentAction(
    private val fragment: NewPremiumFragment,
    private val index: Int
) : () -> Any {
    override operator fun invoke(): Any {
        when (index) {
            0 -> {
                // If the screen was opened automatically, it closes at once and the flag is
                // cleared, so the next open takes the other branch. Otherwise an interstitial is
                // shown, and its result goes to InternetResultAdCallback with index 3.
                if (MyHomeFragment.autoOpenPremium) {
                    MyHomeFragment.autoOpenPremium = false
                    fragment.navigateBack()
                } else {
                    fragment.activity?.let {
                        // When skipAdOnCreate is set, the ad is skipped and the screen closes
                        // directly. With no attached activity, nothing happens.
                        if (!AdConfig.skipAdOnCreate) {
                            InterstitialAds.show(
                                context = it,
                                adUnitId = fragment.getString(R.string.inner_interstitial),
                                showLoading = false,
                                adName = "",
                                listener = InternetResultAdCallback(fragment, 3)
                            )
                        } else {
                            fragment.navigateBack()
                        }
                    }

                }
                return Unit
            }

            1 -> {
                fragment.activity?.let {
                    AdConfig.launchPurchase(it, ProductType.LIFETIME, "lifetime")
                }
                return Unit
            }

            else -> return ListItemBinding.inflate(fragment.layoutInflater)
        }
    }
}
