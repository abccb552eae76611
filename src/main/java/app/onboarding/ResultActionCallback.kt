/*
 * Runs one of four tap actions as a no-argument function, chosen by kind. Kinds 0 and 1 handle a
 * tap on an internet or video result row, kind 2 applies a theme picked in a settings radio group,
 * and any other kind opens a rename dialog for a device. owner and arg are untyped and cast per
 * kind, so a caller must pair them with the right kind or invoke throws ClassCastException.
 * position also changes meaning: kinds 0 and 1 never read it, kind 2 treats it as the current
 * theme, and the rename path passes it to DeviceRenameAction. For the row kinds, selection state
 * lives in the fragment's appViewModel, and the same LiveData flags are driven here and by
 * ResultLongClickListener.
 */
package app.onboarding

import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.work.b_2
import app.ads.ActionListener
import app.ads.InterstitialAds
import app.ui.callbacks.ClearButtonVisibilityWatcher
import app.ui.callbacks.ClearTextAction
import app.ui.callbacks.DeviceRenameAction
import app.ui.callbacks.DialogActionCallback
import app.ui.callbacks.DialogSaveAction
import com.gardevex.speedtestnew.model.WhoisDevice
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.InternetSpeedResultFragment
import com.gardevex.speedtestnew.ui.fragments.SettingFragment
import com.gardevex.speedtestnew.ui.fragments.SingleResultFragment
import com.gardevex.speedtestnew.ui.fragments.SingleVideoTestFragment
import com.gardevex.speedtestnew.ui.fragments.VideoSpeedResultFragment
import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment
import config.AdConfig
import internet.speedmeter.lite.netspeed.internetmeter.R
import speedtest.model.TestResult
import speedtest.model.VideoResult

/**
 * Implementing Function0<Unit> lets an instance be passed wherever a () -> Unit is expected, as
 * both adapters do through b_2.F.
 */
class ResultActionCallback(
    private val owner: Any,
    private val arg: Any,
    private val position: Int,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // Kind 0: owner must be an InternetResultAdapter and arg a TestResult; nothing happens
            // while the adapter's fragmentHolder is null.
            0 -> {
                val adapter = owner as InternetResultAdapter
                val testItem = arg as TestResult
                adapter.fragmentHolder?.let {
                    it.fragment.apply {
                        // In selection mode a tap toggles the item; outside it, the tap opens the
                        // single result.
                        if (appViewModel.internetSelectionMode) {
                            if (appViewModel.internetSelected.contains(testItem)) {
                                // firstLiveData goes true on every toggle. When the last item is
                                // removed it is set back to false, selection mode ends, and
                                // thirdLiveData goes false, the reverse of what a long press sets.
                                appViewModel.internetSelected.remove(testItem)
                                appViewModel.firstLiveData.value = true

                                if (appViewModel.internetSelected.isEmpty()) {
                                    appViewModel.firstLiveData.value = false
                                    appViewModel.internetSelectionMode = false
                                    appViewModel.thirdLiveData.value = false
                                }
                            } else {
                                appViewModel.firstLiveData.value = true
                                appViewModel.internetSelected.add(testItem)
                            }
                            // secondLiveData tracks whether every item is selected, by count only.
                            // With 3 results and 2 selected, tapping the third makes both sizes 3
                            // and sets it true; deselecting one sets it false again.
                            if (appViewModel.internetSelected.size == InternetSpeedResultFragment.getAllItems().size) {
                                appViewModel.secondLiveData.value = true
                            } else {
                                appViewModel.secondLiveData.value = false
                            }
                            // Rebinds every row so each checkbox and highlight matches the new
                            // selection.
                            resultAdapter.notifyDataSetChanged()
                        } else {
                            val activity = activity
                            if (activity is MainActivity) {
                                activity.postAnalytic("speed test resuts item clicked")
                            }
                            // The clicked result is published before navigation is tried, and it
                            // stays set even if navigate throws.
                            appViewModel.internetItemClicked.value = testItem
                            if (this.activity != null) {
                                // Both branches set isFromHistory and navigate to
                                // singleResultFragment the same way, so premium status does not
                                // change the outcome. Any exception from navigate is swallowed and
                                // the current screen stays.
                                if (!AdConfig.isPremium) {
                                    SingleResultFragment.isFromHistory = true
                                    try {
                                        findNavController().navigate(
                                            R.id.singleResultFragment,
                                            null
                                        )
                                    } catch (e: Exception) {
                                    }
                                } else {
                                    SingleResultFragment.isFromHistory = true
                                    try {
                                        findNavController().navigate(
                                            R.id.singleResultFragment,
                                            null
                                        )
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Kind 1 mirrors kind 0 for video results, using videoSelectionMode, videoSelected,
            // VideoSpeedResultFragment's item count and videoItemClicked.
            1 -> {
                val adapter = owner as VideoResultAdapter
                val testItem = arg as VideoResult
                adapter.fragmentHolder?.let {
                    it.fragment.apply {
                        if (appViewModel.videoSelectionMode) {
                            if (appViewModel.videoSelected.contains(testItem)) {
                                appViewModel.videoSelected.remove(testItem)
                                appViewModel.firstLiveData.value = true

                                if (appViewModel.videoSelected.isEmpty()) {
                                    appViewModel.firstLiveData.value = false
                                    appViewModel.videoSelectionMode = false
                                    appViewModel.thirdLiveData.value = false
                                }
                            } else {
                                appViewModel.firstLiveData.value = true
                                appViewModel.videoSelected.add(testItem)
                            }
                            if (appViewModel.videoSelected.size == VideoSpeedResultFragment.getAllItems().size) {
                                appViewModel.secondLiveData.value = true
                            } else {
                                appViewModel.secondLiveData.value = false
                            }
                            resultAdapter.notifyDataSetChanged()
                        } else {
                            val activity = activity
                            if (activity is MainActivity) {
                                activity.postAnalytic("video test results item clicked")
                            }
                            appViewModel.videoItemClicked.value = testItem
                            if (this.activity != null) {
                                if (!AdConfig.isPremium) {
                                    // The flag set here before navigating to
                                    // singleVideoTestFragment is isDeleted, and it is set in both
                                    // premium branches.
                                    SingleVideoTestFragment.isDeleted = true
                                    try {
                                        findNavController().navigate(
                                            R.id.singleVideoTestFragment,
                                            null
                                        )
                                    } catch (e: Exception) {
                                    }
                                } else {
                                    SingleVideoTestFragment.isDeleted = true
                                    try {
                                        findNavController().navigate(
                                            R.id.singleVideoTestFragment,
                                            null
                                        )
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        }
                    }
                }

            }

            // Kind 2: owner is a SettingFragment and arg the theme RadioGroup; position holds the
            // theme already in use.
            2 -> {
                val fragment = owner as SettingFragment
                val group = arg as RadioGroup

                fragment.apply {
                    if (activity != null) {
                        // Radio ids map to theme numbers 2, 0 and 1. An unknown id falls back to
                        // position, so it counts as no change.
                        val selectedTheme = when (group.checkedRadioButtonId) {
                            R.id.dark -> 2
                            R.id.default_theme -> 0
                            R.id.light -> 1
                            else -> position
                        }
                        // Keeping the current theme closes the dialog and applies the theme at
                        // once. A different theme is applied only from the interstitial's
                        // onFinish, and the dialog is not dismissed on that path. For example,
                        // with position 0 and dark checked, selectedTheme is 2, so the ad is shown
                        // and applyTheme(2) runs after it.
                        if (selectedTheme == position) {
                            dialog.dismiss()
                            applyTheme(selectedTheme)
                        } else {
                            // If activity is null by now, no ad is shown and the theme is not
                            // applied.
                            activity?.let {
                                InterstitialAds.show(
                                    it,
                                    getString(R.string.inner_interstitial),
                                    false,
                                    "",
                                    object : ActionListener { override fun onFinish() { applyTheme(selectedTheme) } }
                                )
                            }
                        }
                    }
                }
            }

            else -> {
                // Any other kind: owner is the WhoisDevice to rename, arg is the
                // WhoIsUsingMyWifiFragment, and position is passed on to DeviceRenameAction.
                val whoisDevice = owner as WhoisDevice
                val whoIsUsingMyWifiFragment = arg as WhoIsUsingMyWifiFragment


                whoIsUsingMyWifiFragment.apply {
                    // The edit field starts with devicename, or with an empty string when
                    // devicename is null.
                    var name: String? = ""

                    if (whoisDevice.devicename != null) {
                        name = whoisDevice.devicename
                    }
                    val activity = activity
                    if (activity != null && name != null) {
                        val editNameListener =
                            DeviceRenameAction(position, whoisDevice, whoIsUsingMyWifiFragment)
                        val dialogView = LayoutInflater.from(activity)
                            .inflate(R.layout.dialog_rename_wifi_name, null)
                        val builder =
                            AlertDialog.Builder(activity).setView(dialogView).create()
                        // The dialog is stored in the fragment's renameDialog before it is
                        // configured and shown, replacing any dialog held there before.
                        renameDialog = builder

                        renameDialog.window?.let {
                            // A ColorDrawable of 0 is fully transparent; together with the
                            // full-screen layout and centre gravity, it leaves the visible look to
                            // the inflated layout.
                            it.setBackgroundDrawable(ColorDrawable(0))
                        }
                        renameDialog.setCancelable(true)
                        renameDialog.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        renameDialog.window?.setGravity(Gravity.CENTER)
                        val cancel = dialogView.findViewById<TextView>(R.id.btn_cancel)
                        val save = dialogView.findViewById<TextView>(R.id.btn_rename)
                        val editTextName = dialogView.findViewById<EditText>(R.id.et_rename)
                        val crossbtn = dialogView.findViewById<ImageView>(R.id.edit_name_cross)
                        // The watcher is attached before setText, so it also receives the change
                        // made by filling in the current name.
                        editTextName.addTextChangedListener(
                            ClearButtonVisibilityWatcher(
                                crossbtn,
                                1
                            )
                        )

                        editTextName.setText(name)
                        // Select-all on focus lets the first keystroke replace the whole old name.
                        editTextName.setSelectAllOnFocus(true)

                        // Save hands the field and the rename action to DialogSaveAction with kind
                        // 2. Cancel uses DialogActionCallback with kind 11, and the cross button
                        // gets ClearTextAction with kind 1 for the same field.
                        b_2.F(
                            save,
                            DialogSaveAction(
                                editTextName,
                                editNameListener,
                                whoIsUsingMyWifiFragment,
                                2,
                            )
                        )

                        b_2.F(
                            cancel,
                            DialogActionCallback(
                                11,
                                editNameListener,
                                whoIsUsingMyWifiFragment
                            )
                        )

                        b_2.F(
                            crossbtn,
                            ClearTextAction(editTextName, 1)
                        )

                        renameDialog.show()
                    }
                    // The details popup is dismissed even when no dialog was built because
                    // activity was null.
                    moreDetailsPopUp.dismiss()
                }
            }
        }
    }
}
