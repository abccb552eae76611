/*
 * Back action for the premium screen, chosen by caseIndex. Index 0 navigates up directly. Any
 * other index navigates up unless ads are enabled and the fragment has no activity, in which case
 * nothing happens.
 */
package app.ui.callbacks

import androidx.navigation.fragment.findNavController
import config.AdConfig
import com.gardevex.speedtestnew.ui.fragments.PremiumFragment

internal class PremiumFragmentAction2(
    private val fragment: PremiumFragment,
    private val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                fragment.findNavController().navigateUp()
            }
            else -> {
                if (AdConfig.isEnabled) {
                    if (fragment.activity != null) {
                        // Throws if preferences is null when this check is reached.
                        if (!fragment.preferences!!.sharedPreferences()
                                .getBoolean("IsPremiumPurchased", false)
                        )
                            fragment.findNavController().navigateUp()
                        else fragment.findNavController().navigateUp()
                    }
                } else {
                    fragment.findNavController().navigateUp()
                }
            }
        }
    }
}
