/*
 * Supplies one of three actions for the lifetime premium screen, picked by mode, as a no-argument
 * function returning Any. Mode 0 inflates list_item_small and returns a ListItemSmallBinding. Mode
 * 1 leaves the screen, showing an interstitial first for non-premium users. Any other mode starts
 * the lifetime purchase, and every mode except 0 returns Unit.
 */
package app.ui.callbacks

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ads.InterstitialAds
import app.ads.ProductType
import config.AdConfig
import app.databinding.ListItemSmallBinding
import com.gardevex.speedtestnew.ui.fragments.MyHomeFragment
import com.gardevex.speedtestnew.ui.fragments.NewLifeTimePremiumFragment
import internet.speedmeter.lite.netspeed.internetmeter.R

class LifetimeActionSupplier(
    val fragment: NewLifeTimePremiumFragment,
    val mode: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                // Inflates the premium layout and binds it, failing on the first missing view
                val view = fragment.layoutInflater.inflate(R.layout.list_item_small, null, false)
                // id always holds the ID being checked. When a lookup returns null, break leaves
                // the do-while(false) block and the exception below names that view. For example,
                // if imageView12 is missing, the loop stops there and the message carries the
                // resource name of R.id.imageView12.
                var id = R.id.btn_cross
                do {
                    val btnCross = ViewBindings.findChildViewById<ImageView>(view, id) ?: break
                    id = R.id.btn_unlock_now
                    val btnUnlockNow = ViewBindings.findChildViewById<TextView>(view, id) ?: break
                    id = R.id.imageView10
                    // Views looked up without a name are only checked for presence; the binding
                    // keeps just the cross button, the unlock button and subtitle_view.
                    ViewBindings.findChildViewById<ImageView>(view, id) ?: break
                    id = R.id.imageView11
                    ViewBindings.findChildViewById<ImageView>(view, id) ?: break
                    id = R.id.imageView12
                    ViewBindings.findChildViewById<ImageView>(view, id) ?: break
                    id = R.id.imageView13
                    ViewBindings.findChildViewById<ImageView>(view, id) ?: break
                    id = R.id.imageView14
                    ViewBindings.findChildViewById<ImageView>(view, id) ?: break
                    id = R.id.imageView15
                    ViewBindings.findChildViewById<ImageView>(view, id) ?: break
                    id = R.id.imageView5
                    ViewBindings.findChildViewById<ImageView>(view, id) ?: break
                    id = R.id.imageView6
                    ViewBindings.findChildViewById<ImageView>(view, id) ?: break
                    id = R.id.imageView7
                    ViewBindings.findChildViewById<ImageView>(view, id) ?: break
                    id = R.id.imageView8
                    ViewBindings.findChildViewById<ImageView>(view, id) ?: break
                    id = R.id.imageView9
                    ViewBindings.findChildViewById<ImageView>(view, id) ?: break
                    id = R.id.subtitle_view
                    val lifetimetv = ViewBindings.findChildViewById<TextView>(view, id) ?: break
                    id = R.id.textView12
                    ViewBindings.findChildViewById<TextView>(view, id) ?: break
                    id = R.id.textView13
                    ViewBindings.findChildViewById<TextView>(view, id) ?: break
                    id = R.id.textView14
                    ViewBindings.findChildViewById<TextView>(view, id) ?: break
                    id = R.id.textView15
                    ViewBindings.findChildViewById<TextView>(view, id) ?: break
                    id = R.id.textView16
                    ViewBindings.findChildViewById<TextView>(view, id) ?: break
                    id = R.id.textView17
                    ViewBindings.findChildViewById<TextView>(view, id) ?: break
                    id = R.id.textView19
                    ViewBindings.findChildViewById<TextView>(view, id) ?: break
                    id = R.id.textView20
                    ViewBindings.findChildViewById<TextView>(view, id) ?: break
                    id = R.id.textView21
                    ViewBindings.findChildViewById<TextView>(view, id) ?: break
                    // This line is reached only when every lookup succeeded. The root view is cast
                    // to ConstraintLayout, which throws if the layout's root is of another type.
                    return ListItemSmallBinding(view as ConstraintLayout, btnCross, btnUnlockNow, lifetimetv)
                } while (false)
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            1 -> {
                // Shows an interstitial before leaving unless the user is premium
                if (MyHomeFragment.autoOpenPremium) {
                    MyHomeFragment.autoOpenPremium = false
                    fragment.navigateBack()
                } else {
                    // If the fragment has no activity, nothing happens and the screen stays open.
                    fragment.activity?.let { act ->
                        if (!AdConfig.isPremium) {
                            // After the interstitial, InternetResultAdCallback in mode 2 calls
                            // navigateBack on this fragment.
                            InterstitialAds.show(
                                act,
                                fragment.getString(R.string.inner_interstitial),
                                false,
                                "",
                                InternetResultAdCallback(fragment, 2)
                            )
                        } else {
                            fragment.navigateBack()
                        }
                    }
                }
            }
            else -> {
                // Starts the purchase flow for ProductType.LIFETIME with the tag lifetime, but
                // only when an activity is attached.
                fragment.activity?.let { act ->
                    AdConfig.launchPurchase(act, ProductType.LIFETIME, "lifetime")
                }
            }
        }
        // Unit is returned for every mode other than 0, including negative ones, so callers get a
        // binding only from mode 0.
        return Unit
    }
}
