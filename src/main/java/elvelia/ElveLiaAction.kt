/*
 * Runs one of eleven UI actions on ElveLiaFragment, chosen by the integer code fixed when the
 * object is built. The codes cover navigation (result, settings, a premium screen, video),
 * interstitials whose outcomes go to ElveLiaSheetListener, the video picker, the permission note
 * sheet and native ad container, and the details dialog. Codes 10 and above, or any negative code,
 * dismiss the details dialog. Because the class is a () -> Unit, an instance can be passed
 * wherever a plain callback is expected, as code 8 does when it hands a code-9 action to
 * checkPermissions.
 */
package elvelia

import app.ads.InterstitialAds
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import android.graphics.drawable.ColorDrawable
import app.ads.nativead.NativeAdBinding
import speedtest.model.DebouncedClickListener
import com.gardevex.speedtestnew.ui.MainActivity
import com.vrem.wifianalyzer.wifi.elvelia.ElveLiaFragment
import config.AdConfig
import network.NetworkUtils as AdController
import internet.speedmeter.lite.netspeed.internetmeter.R.id as IdRes
import internet.speedmeter.lite.netspeed.internetmeter.R

/**
 * The code is read on every invoke, so one instance repeats the same action each time it is
 * called.
 */
class ElveLiaAction(
    val fragment: ElveLiaFragment,
    val action: Int
) : () -> Unit {

    override fun invoke() {
        val isOpened = ElveLiaFragment.isOpened
        when (action) {
            0 -> {
                try {
                    // findNavController and navigate throw when there is no controller or the
                    // destination is unknown from the current screen; the catch drops that, so the
                    // tap simply does nothing.
                    fragment.findNavController().navigate(IdRes.resultFragment, null)
                } catch (e: Exception) {
                }
                return
            }

            1 -> {
                val activity: FragmentActivity? = fragment.activity
                if (activity != null) {
                    // The interstitial is shown with false as its third argument, and listener
                    // kind 1 calls onInterstitialFinished on both failure and dismissal, so the
                    // flow continues whether or not an ad appears; with no attached activity
                    // nothing runs.
                    val string = fragment.getString(R.string.inner_interstitial)
                    InterstitialAds.showInterstitial(
                        activity,
                        string,
                        false,
                        "",
                        ElveLiaSheetListener(fragment, 1)
                    )
                }
            }
            2 -> {
                try {
                    fragment.findNavController().navigate(IdRes.settingFragment, null)
                } catch (e: Exception) {
                }
                return
            }

            3 -> {
                // Values 1, 2 and 3 lead to newlifeTimePremiumFragment, newWeeklyPremiumFragment
                // and newPremiumFragment; any other value navigates nowhere. These navigate calls
                // have no try, so a navigation exception reaches the caller.
                val premiumScreen = AdConfig.premiumScreenType
                if (premiumScreen == 1) {
                    fragment.findNavController()
                        .navigate(R.id.newlifeTimePremiumFragment, null)
                    return
                } else if (premiumScreen == 2) {
                    fragment.findNavController()
                        .navigate(R.id.newWeeklyPremiumFragment, null)
                    return
                } else if (premiumScreen == 3) {
                    fragment.findNavController()
                        .navigate(R.id.newPremiumFragment, null)
                    return
                }
                return
            }

            4 -> {
                val context = fragment.context
                // A null context counts as not connected, so the toast branch runs instead of
                // navigation.
                val connected = context != null && AdController.isNetworkAvailable(context)
                if (connected) {
                    try {
                        fragment.findNavController()
                            .navigate(internet.speedmeter.lite.netspeed.internetmeter.R.id.videoFragment, null)
                    } catch (e: Exception) {
                    }
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.check_your_connection),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            5 -> {
                val activity: FragmentActivity? = fragment.activity
                // The picker launches only when the host is MainActivity; the VideoOnly request
                // limits the system picker to videos, and the result goes to whatever callback
                // fragment.pickMedia was registered with.
                if (activity != null && activity is MainActivity) {
                    fragment.pickMedia.launch(androidx.activity.result.PickVisualMediaRequest(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VideoOnly))

                }
            }
            6 -> {
                // When the back interstitial is enabled, leaving the screen is deferred to
                // ElveLiaSheetListener kind 0, which runs the same navigateUp-and-dismiss steps as
                // the else branch once the ad fails or is dismissed. A host other than
                // MainActivity gets neither the ad nor the navigation.
                if (AdConfig.backInterstitialEnabled) {
                    // show Ad
                    val activity: FragmentActivity? = fragment.activity
                    if (activity != null && activity is MainActivity) {
                        InterstitialAds.showInterstitial(
                            activity,
                            fragment.getString(R.string.inner_interstitial),
                            true,
                            "",
                            ElveLiaSheetListener(fragment, 0)
                        )

                    }
                } else {
                    try {
                        fragment.findNavController().navigateUp()
                        // The details dialog is dismissed only when no entry is selected; an
                        // exception from either step is dropped and skips whatever follows it.
                        if (fragment.selectedWifiInfo == null) {
                            fragment.detailsDialog().dismiss()
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            7 -> {
                // Null opens the dialog with no network entry and the wifi_detial_dailog layout,
                // unlike WifiInfoClickListener, which passes the chosen entry and
                // internet_detial_dialog.
                fragment.showDetailsDialog(null, R.layout.wifi_detial_dailog)
            }
            8 -> {
                // Code 8 passes checkPermissions a new code-9 action; it is the only place this
                // class builds another instance of itself.
                fragment.checkPermissions(ElveLiaAction(fragment, 9))
            }
            9 -> {
                Log.i(
                    "ALLOW_BTN_TAG",
                    "initListener: " + fragment.preferences
                        .sharedPreferences()
                        .getBoolean("Permission_note", true)
                )
                // Permission_note defaults to true, so the sheet shows on first use; it is set to
                // false right after show(), so later runs skip the sheet until the preference is
                // cleared.
                val showNote: Boolean = fragment.preferences.sharedPreferences().getBoolean("Permission_note", true)
                if (showNote) {
                    Log.i(
                        "ALLOW_BTN_TAG",
                        "initListener: " + fragment.preferences
                            .sharedPreferences()
                            .getBoolean("Permission_note", true)
                    )
                    //bottomsheet
                    val bottomSheet = com.google.android.material.bottomsheet.BottomSheetDialog(fragment.requireContext())

                    val notefragment: View = fragment.layoutInflater
                        .inflate(R.layout.permission_note_bottom_sheet, null, false)

                    // Binds the note layout, failing on the first view that is missing
                    fun missingView(id: Int): NullPointerException = NullPointerException(
                        "Missing required view with ID: " + notefragment.resources.getResourceName(id)
                    )
                    // The exception message carries the full resource name from getResourceName,
                    // in package:type/entry form.
                    val detialTx = ViewBindings.findChildViewById(notefragment, IdRes.detial_tx) as TextView?
                        ?: throw missingView(IdRes.detial_tx)
                    val gotItText = ViewBindings.findChildViewById(notefragment, IdRes.got_it) as TextView?
                        ?: throw missingView(IdRes.got_it)
                    val importantNoteTx = ViewBindings.findChildViewById(notefragment, IdRes.important_note_tx) as TextView?
                        ?: throw missingView(IdRes.important_note_tx)
                    val view5: View = ViewBindings.findChildViewById(notefragment, IdRes.view5)
                        ?: throw missingView(IdRes.view5)
                    // The note views are wrapped in a NativeAdBinding; its closeAd view is later
                    // cast to TextView and given the dismiss handler.
                    val noteBinding = NativeAdBinding(
                        notefragment as ConstraintLayout,
                        detialTx,
                        gotItText,
                        importantNoteTx,
                        view5,
                        11
                    )

                    bottomSheet.setContentView(noteBinding.getRoot())
                    val window: Window? = bottomSheet.window
                    if (window != null) {
                        // ColorDrawable(0) is fully transparent, so only the inflated layout's own
                        // background is visible around the sheet content.
                        window.setBackgroundDrawable(ColorDrawable(0))
                    }

                    bottomSheet.show()

                    // The flag is written with apply(), which commits in memory at once and writes
                    // to disk in the background.
                    fragment.preferences
                        .sharedPreferences()
                        .edit()
                        .putBoolean("Permission_note", false)
                        .apply()

                    val gotIt: TextView = noteBinding.closeAd as TextView
                    val dismissAction = { bottomSheet.dismiss() }
                    gotIt.setOnClickListener(DebouncedClickListener(600L, "", dismissAction))

                }
                // This part runs whether or not the note sheet was shown. When a native ad should
                // show, the container is made visible and a check_your_wifi toast appears if a
                // context exists but has no network; otherwise the container is hidden and
                // loadGraph runs, so here the graph loads only on the no-ad path.
                val showAd: Boolean = fragment.shouldShowNativeAd()
                if (showAd) {
                    val constraintLayout: ConstraintLayout = fragment.binding.nativeContainerMain
                    constraintLayout.visibility = View.VISIBLE
                    val context = fragment.context
                    if (context != null && !AdController.isNetworkAvailable(context)) {
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.check_your_wifi),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    val constraintLayout3: ConstraintLayout = fragment.binding.nativeContainerMain
                    constraintLayout3.visibility = View.GONE
                    fragment.loadGraph()
                }
            }
            10 -> {
                val bottomSheetDialog = fragment.detailsDialog()
                bottomSheetDialog.dismiss()
            }

            else -> {
                // Code 10 and every unlisted code do the same thing, dismissing the details
                // dialog; the explicit return changes nothing because it is the last statement.
                val bottomSheetDialog = fragment.detailsDialog()
                bottomSheetDialog.dismiss()
                return
            }
        }
    }
}
