/*
 * Carries out one of three actions for the weekly premium screen, picked by the mode given at
 * construction. Mode 0 handles leaving the screen. After an automatic open, it clears the flag and
 * goes back. Otherwise, non-premium users get an interstitial ad and premium users go straight
 * back. Mode 1 starts the weekly trial subscription. Any other mode inflates the weekly list item
 * layout, checks that its required views exist, and returns a binding over it.
 */
package app.ui.callbacks

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.InterstitialAds
import app.ads.ProductType
import config.AdConfig
import databinding.WeeklyListItemBinding
import com.gardevex.speedtestnew.ui.fragments.MyHomeFragment
import com.gardevex.speedtestnew.ui.fragments.NewWeeklyPremiumFragment
import internet.speedmeter.lite.netspeed.internetmeter.R

class WeeklyPremiumAction(
    private val fragment: NewWeeklyPremiumFragment,
    private val mode: Int
) {
    /**
     * Returns Unit for modes 0 and 1 and a WeeklyListItemBinding for every other mode, so a caller
     * using the inflating mode must cast the result.
     */
    operator fun invoke(): Any {
        return when (mode) {
            0 -> {
                // The shared flag is reset before navigating, so a later mode-0 call takes the
                // ad-or-premium path unless something sets the flag again.
                if (MyHomeFragment.autoOpenPremium) {
                    MyHomeFragment.autoOpenPremium = false
                    fragment.navigateBack()
                } else {
                    // When the fragment has no activity, this branch does nothing: no ad is shown
                    // and no navigation happens.
                    val it = fragment.activity
                    if (it != null) {
                        if (!AdConfig.isPremium) {
                            // This path does not call navigateBack itself; the fragment and the
                            // value 4 are handed to InternetResultAdCallback instead.
                            InterstitialAds.showInterstitial(
                                it,
                                fragment.getString(R.string.inner_interstitial),
                                false,
                                "",
                                InternetResultAdCallback(fragment, 4)
                            )
                        } else {
                            fragment.navigateBack()
                        }
                    }
                }
                Unit
            }
            1 -> {
                // Subscribing needs an activity; with a detached fragment the call is skipped and
                // Unit is still returned.
                val it = fragment.activity
                if (it != null) {
                    AdConfig.subscribe(it, ProductType.WEEKLY, "weekly-trial")
                }
                Unit
            }
            else -> {
                // Inflated with a null parent and not attached, so layout params declared on the
                // root are not applied and the view is not added to any hierarchy.
                val view = fragment.layoutInflater.inflate(R.layout.weekly_list_item, null, false)
                // Required children are looked up in order; the first one missing throws through
                // missingView, and later lookups do not run.
                val btnCross = view.findViewById<ImageView>(R.id.btn_cross)
                    ?: missingView(view, R.id.btn_cross)
                val btnStartTrial = view.findViewById<TextView>(R.id.btn_start_trial)
                    ?: missingView(view, R.id.btn_start_trial)
                // These lookups keep no result but still fail fast, so a layout lacking any of
                // these ids throws here rather than when it is later used.
                view.findViewById<ImageView>(R.id.imageView10) ?: missingView(view, R.id.imageView10)
                view.findViewById<ImageView>(R.id.imageView11) ?: missingView(view, R.id.imageView11)
                view.findViewById<ImageView>(R.id.imageView12) ?: missingView(view, R.id.imageView12)
                view.findViewById<ImageView>(R.id.imageView13) ?: missingView(view, R.id.imageView13)
                view.findViewById<ImageView>(R.id.imageView14) ?: missingView(view, R.id.imageView14)
                view.findViewById<ImageView>(R.id.imageView15) ?: missingView(view, R.id.imageView15)
                view.findViewById<ImageView>(R.id.imageView16) ?: missingView(view, R.id.imageView16)
                view.findViewById<ImageView>(R.id.imageView17) ?: missingView(view, R.id.imageView17)
                view.findViewById<ImageView>(R.id.imageView18) ?: missingView(view, R.id.imageView18)
                view.findViewById<ImageView>(R.id.imageView4) ?: missingView(view, R.id.imageView4)
                view.findViewById<ImageView>(R.id.imageView5) ?: missingView(view, R.id.imageView5)
                view.findViewById<ImageView>(R.id.imageView6) ?: missingView(view, R.id.imageView6)
                view.findViewById<ImageView>(R.id.imageView7) ?: missingView(view, R.id.imageView7)
                view.findViewById<ImageView>(R.id.imageView8) ?: missingView(view, R.id.imageView8)
                view.findViewById<ImageView>(R.id.imageView9) ?: missingView(view, R.id.imageView9)
                val lifetimetv = view.findViewById<TextView>(R.id.subtitle_view)
                    ?: missingView(view, R.id.subtitle_view)
                view.findViewById<TextView>(R.id.textView12) ?: missingView(view, R.id.textView12)
                view.findViewById<TextView>(R.id.textView13) ?: missingView(view, R.id.textView13)
                view.findViewById<TextView>(R.id.textView14) ?: missingView(view, R.id.textView14)
                view.findViewById<TextView>(R.id.textView15) ?: missingView(view, R.id.textView15)
                view.findViewById<TextView>(R.id.textView16) ?: missingView(view, R.id.textView16)
                view.findViewById<TextView>(R.id.textView17) ?: missingView(view, R.id.textView17)
                view.findViewById<TextView>(R.id.textView18) ?: missingView(view, R.id.textView18)
                view.findViewById<TextView>(R.id.textView19) ?: missingView(view, R.id.textView19)
                view.findViewById<TextView>(R.id.textView20) ?: missingView(view, R.id.textView20)
                view.findViewById<TextView>(R.id.textView21) ?: missingView(view, R.id.textView21)
                view.findViewById<TextView>(R.id.textView22) ?: missingView(view, R.id.textView22)
                val view4 = view.findViewById<View>(R.id.view4) ?: missingView(view, R.id.view4)
                // bind looks up the views again in the same inflated view; the binding it returns,
                // not the views found above, is this branch's result.
                WeeklyListItemBinding.bind(view)
            }
        }
    }

    /**
     * Never returns: it turns the id into its full resource name and throws a
     * NullPointerException, e.g. "Missing required view with ID: <package>:id/btn_cross".
     */
    private fun missingView(view: View, id: Int): Nothing {
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

}
