/*
 * Works as a no-argument callback for the Wi-Fi password generator screen and does one of two
 * jobs, chosen by mode: 0 handles a tap on generate, and any other value inflates and binds the
 * screen's layout. The generate path rejects a tap when no character type is selected. It then
 * counts taps in the fragment's generateCounter, so that every third tap either generates directly
 * when ads are disabled or shows an interstitial. Passwords come from the fragment's
 * generatePassword, with the seekbar's progress as the length, and are written into the binding's
 * generatedPassword view. The bind path returns a new binding once it has confirmed that each
 * required view exists.
 */
package app.ui.callbacks

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import com.gardevex.speedtestnew.ui.fragments.WifiPasswordGeneratorFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import app.ads.InterstitialAds
import config.AdConfig
import databinding.WifiPasswordGeneratorBinding
import kotlin.jvm.functions.Function0

/**
 * Typed as Function0<Any> so that one class can return both Unit from the generate path and a
 * binding from the bind path; a mode 0 caller gets Unit back.
 */
class WifiPasswordGeneratorLambda(
    val fragment: WifiPasswordGeneratorFragment,
    val mode: Int
) : Function0<Any> {

    /**
     * Only mode 0 generates; every other value, negatives included, inflates the layout.
     */
    override fun invoke(): Any {
        return when (mode) {
            0 -> generateAction()
            else -> bind()
        }
    }

    private fun generateAction() {
        // The four switches are read from the fragment's current binding, so that binding must
        // already be set before a mode 0 invoke.
        val hasSelection = fragment.binding.uppercaseCheck.isChecked ||
            fragment.binding.lowercaseCheck.isChecked ||
            fragment.binding.digitsCheck.isChecked ||
            fragment.binding.symbolsCheck.isChecked

        // With no type selected, the toast shows, and neither the counter nor the displayed
        // password changes.
        if (!hasSelection) {
            Toast.makeText(
                fragment.activity,
                "Please select at least one character type",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // A detached fragment ends the tap here, after the selection check but before the counter
        // is touched.
        val activity = fragment.activity ?: return

        // Every third tap goes through an interstitial unless ads are disabled
        if (fragment.generateCounter > 1) {
            // Trace from 0: the first tap raises the counter to 1 and generates, and the second
            // raises it to 2 and generates. The third finds 2, which is above 1, resets it to 0
            // and takes this branch, and the fourth tap starts the cycle again.
            Log.i("COUNTER_TAG", "initListeners: Inside if " + fragment.generateCounter)
            // The reset comes before either the ad or the direct generation, so the count restarts
            // whichever path follows.
            fragment.generateCounter = 0

            // With ads disabled, the third tap still yields a password directly, and only the
            // counter reset sets it apart from the other taps.
            if (AdConfig.adsDisabled) {
                try {
                    // The length is the seekbar's progress. An exception from generating is
                    // caught below, and the previously shown password stays in place.
                    fragment.binding.generatedPassword.text =
                        fragment.generatePassword(
                            fragment.binding.seekbar.progress
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // With ads enabled, this method writes no password on the third tap; the outcome
                // of the ad goes to the InternetResultAdCallback with code 12.
                InterstitialAds.showAd(
                    activity,
                    fragment.getString(R.string.inner_interstitial),
                    false,
                    "",
                    InternetResultAdCallback(fragment, 12)
                )
            }
        } else {
            // The increment comes before generation, so a tap whose generation fails still
            // counts toward the cycle.
            fragment.generateCounter++
            try {
                fragment.binding.generatedPassword.text =
                    fragment.generatePassword(fragment.binding.seekbar.progress)
            } catch (e: Exception) {
                // As in the ads-disabled branch, a failed generation only prints the stack trace
                // and leaves the previous password on screen.
                e.printStackTrace()
            }
        }
    }

    // Inflates the layout and binds every view it requires
    private fun bind(): WifiPasswordGeneratorBinding {
        // Inflating with a null parent and attachToRoot false gives a view tree that is not
        // attached to anything. The binding built from it is returned to the caller and is not
        // stored on the fragment here.
        val rootView: View = fragment.layoutInflater.inflate(R.layout.fragment_wifi_password_generator, null, false)
        // Each lookup throws NullPointerException naming the missing id's resource name, so a
        // layout change that drops or renames a view fails here with that name.
        val admobNativeContainerMain: FrameLayout = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.admob_native_container_main) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.admob_native_container_main)}")
        // Lookups whose result is not assigned still matter, because the lookup alone requires the
        // view to be present.
        ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.appbar) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.appbar)}")
        val backIc: ImageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.back_ic) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.back_ic)}")
        ViewBindings.findChildViewById<ImageView>(rootView, R.id.close_ad) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.close_ad)}")
        ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.constraintLayout4) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.constraintLayout4)}")
        val copyPas: ImageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.copy_pas) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.copy_pas)}")
        val generatePassword: TextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.generate_password) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.generate_password)}")
        val icMinusIcon: ImageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ic_minus_icon) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.ic_minus_icon)}")
        val icPlusIcon: ImageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ic_plus_icon) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.ic_plus_icon)}")
        ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.layout_cl1) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.layout_cl1)}")
        ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.layout_cl2) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.layout_cl2)}")
        ViewBindings.findChildViewById<ShimmerFrameLayout>(rootView, R.id.loading_ad) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.loading_ad)}")
        // The switches are looked up by these layout ids, while generateAction reaches them
        // through the fragment's binding under its own property names.
        val lowercaseCheckbox: SwitchCompat = ViewBindings.findChildViewById<SwitchCompat>(rootView, R.id.lowercaseCheckbox) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.lowercaseCheckbox)}")
        val nativeContainerMain: ConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.native_container_main) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.native_container_main)}")
        val numberscaseCheckbox: SwitchCompat = ViewBindings.findChildViewById<SwitchCompat>(rootView, R.id.numberscaseCheckbox) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.numberscaseCheckbox)}")
        // The length label and the plus and minus icons are required here just like the views the
        // generate path uses.
        val paslen: TextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.paslen) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.paslen)}")
        ViewBindings.findChildViewById<TextView>(rootView, R.id.paslenght1) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.paslenght1)}")
        val showPassword: TextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.show_password) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.show_password)}")
        val symbolscaseCheckbox: SwitchCompat = ViewBindings.findChildViewById<SwitchCompat>(rootView, R.id.symbolscaseCheckbox) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.symbolscaseCheckbox)}")
        ViewBindings.findChildViewById<TextView>(rootView, R.id.textView23) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.textView23)}")
        ViewBindings.findChildViewById<TextView>(rootView, R.id.textView24) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.textView24)}")
        ViewBindings.findChildViewById<TextView>(rootView, R.id.textView25) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.textView25)}")
        ViewBindings.findChildViewById<TextView>(rootView, R.id.textView26) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.textView26)}")
        ViewBindings.findChildViewById<TextView>(rootView, R.id.textView27) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.textView27)}")
        // The lookups run in the order written, so when several views are missing, the error names
        // the first one in this list. WifiPasswordGeneratorBinding.bind below then does its own
        // lookups on the same root.
        val uppercaseCheckbox: SwitchCompat = ViewBindings.findChildViewById<SwitchCompat>(rootView, R.id.uppercaseCheckbox) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.uppercaseCheckbox)}")
        // The layout's root must be a ConstraintLayout or the binding's cast throws.
        return WifiPasswordGeneratorBinding.bind(rootView)
    }
}
