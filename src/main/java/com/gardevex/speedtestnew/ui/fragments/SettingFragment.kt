/*
 * Shows the app's settings screen and routes each row to a navigation step, a choice dialog, a
 * share sheet or a browser tab. onCreateView inflates the binding, hides MainActivity's banner and
 * registers a back handler; onViewCreated then passes each row's action to E, so the binding must
 * exist before it runs. The theme and speed-unit dialogs read the current choice from
 * AppPreferences, preselect the matching radio button and write the new choice back, and a theme
 * change recreates the activity. A separate location path starts in onRequestPermissionsResult for
 * request code 42 and may ask for location settings under code 2001, which onActivityResult
 * checks.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.work.E

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.gardevex.speedtestnew.ui.MainActivity

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import actions.ClickAction
import app.ui.callbacks.SettingLocationCallback

import app.speedtest.AppViewModel

import app.databinding.FragmentSettingBinding

import config.AdConfig
import prefs.AppPreferences

import internet.speedmeter.lite.netspeed.internetmeter.R

/**
 * A simple [Fragment] subclass.
 */
@AndroidEntryPoint
class SettingFragment : Hilt_SettingFragment() {
    /**
     * Filled by Hilt injection when the fragment attaches, so it is ready before any dialog reads
     * the theme or unit values.
     */
    @Inject
    lateinit var preferences: AppPreferences
    /**
     * Set in onCreateView; onViewCreated and every row handler read it, so they depend on
     * onCreateView having run first.
     */
    private lateinit var binding: FragmentSettingBinding
    private lateinit var backPressedCallback: OnBackPressedCallback

    @JvmField var adHelper: AppViewModel? = null
    /**
     * Holds the most recently built settings dialog; each showSettingDialog call replaces it, and
     * the Apply, Done and Cancel handlers dismiss whichever dialog it holds at that moment.
     */
    internal lateinit var dialog: AlertDialog


    private val backListener =
        SettingLocationCallback(this)

    /**
     * Only request code 2001 is handled, the same code passed to startResolutionForResult in the
     * location path; RESULT_OK is only logged, while any other result, such as the user declining
     * to turn location on, shows a short toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("LOCATION_TAG", "onActivityResult: 2001")

        if (requestCode == 2001) {

            if (resultCode == Activity.RESULT_OK) {
                Log.d("LOCATION_TAG", "onActivityResult: RESULT OK")
            } else {

                Log.d("LOCATION_TAG", "onActivityResult: RESULT ERROR")

                Toast.makeText(requireContext(), "Can't get location!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.postAnalytic("settings_fragment_on_create")
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container and binds the result, so binding.root is the
        // view this fragment returns.
        binding = FragmentSettingBinding.bind(
            inflater.inflate(R.layout.fragment_setting, container, false)
        )
        (activity as? MainActivity)?.let { activity ->
            activity.postAnalytic("setting_frg_oncreatview")
            activity.postScreenView("setting_frg_oncreatview")
            Log.i("HIDE_BANNER_TAG", "hideBannerAd: ")
            // Hides the host activity's banner layout while this screen is shown; the as? cast
            // yields null for any other host activity, which skips the whole block.
            activity.binding.bannerLayout.isVisible = false
        }

        try {
            // The callback is enabled from the start and pops the navigation back stack; tying it
            // to viewLifecycleOwner removes it when the view is destroyed, so it does not outlive
            // this screen.
            backPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().popBackStack()
                }
            }
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                backPressedCallback
            )
        } catch (e: Exception) {
        }

        return binding.root


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The back icon pops the same navigation back stack as the system back callback.
        binding.backIc.E(requireContext(), "setting_back") {
            findNavController().popBackStack()
        }

        // When AdConfig reports premium as hidden, the premium row is removed from the layout
        // entirely rather than just made invisible.
        if (AdConfig.getPremiumHidden()) {
            binding.premiumLayout.visibility = View.GONE
        }
        // The version label is the localized version string followed by a fixed suffix written
        // here.
        binding.version.text = resources.getString(R.string.version) + " 9.0.28"

        // Opens the premium screen that AdConfig.premiumType names, as the other premium icons do.
        binding.premiumLayout.E(requireContext(), "setting_premium", ClickAction(19))

        binding.appLanguage.E(requireContext(), "setting_language") {
            findNavController().navigate(R.id.languageFragment)
        }
        binding.theme.E(requireContext(), "setting_theme") {
            showSettingDialog(R.layout.app_theme_dialog)
        }

        binding.unit.E(requireContext(), "setting_unit") {
            showSettingDialog(R.layout.speed_unit_dialog)
        }

        binding.shareApp.E(requireContext(), "setting_share_app") {
            try {
                // Shares a plain-text store link built from the package name; createChooser lets
                // the user pick the target, and any exception, for example no app able to handle
                // ACTION_SEND, becomes a long toast instead of a crash.
                val shareText = "https://play.google.com/store/apps/details?id=" + "internet.speedmeter.lite.netspeed.internetmeter"
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, shareText)
                }
                startActivity(Intent.createChooser(shareIntent, "Share via"))
            } catch (error: Exception) {
                Toast.makeText(
                    requireContext(), "Unable to share app", Toast.LENGTH_LONG
                ).show()
            }
        }

        binding.feedback.E(requireContext(), "setting_feedback") {
            try {
                // The custom tab's intent gets its data set and is started with startActivity
                // directly; any failure to start it shows a long toast.
                val customTab = CustomTabsIntent.Builder().build()
                customTab.intent.data = "https://feedback.example/speedtest".toUri()
                startActivity(customTab.intent)
            } catch (error: Exception) {
                Toast.makeText(
                    requireContext(), "Unable to open feedback", Toast.LENGTH_LONG
                ).show()
            }
        }


        binding.privacyPolicy.E(requireContext(), "setting_privacy_policy") {
            try {
                // Same pattern as the feedback row, with the privacy-policy address as the intent
                // data.
                val customTab = CustomTabsIntent.Builder().build()
                val privacyPolicyURL =
                    "https://privacy.example/speedtest".toUri()
                customTab.intent.data = privacyPolicyURL
                startActivity(customTab.intent)
            } catch (error: Exception) {
                Toast.makeText(
                    requireContext(), "Unable to open privacy policy", Toast.LENGTH_LONG
                ).show()
            }
        }

    }

    /**
     * Builds a new dialog from the given layout on every call, but wires handlers for only two
     * layouts, the theme and speed-unit dialogs; any other layout id is shown with no handlers and
     * can only be closed by cancelling, which setCancelable allows.
     */
    internal fun showSettingDialog(dialogId: Int) {

        val dialogView: View =
            LayoutInflater.from(requireContext()).inflate(dialogId, null)

        val builder = AlertDialog.Builder(requireContext())
            .setView(dialogView)
        dialog = builder.create()
        // A transparent window background and a full-screen layout with centred gravity are set
        // before show, so the inflated layout supplies the dialog's visible frame.
        dialog.window?.let { it.setBackgroundDrawable(ColorDrawable(0)) }
        dialog.setCancelable(true)
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.show()
        if (dialogId == R.layout.app_theme_dialog) {
            val
                    cancelTv = dialogView.findViewById<TextView>(R.id.cancel)
            val
                    applyTv = dialogView.findViewById<TextView>(R.id.apply)

            val
                    selectSystemDefault = dialogView.findViewById<RadioButton>(R.id.default_theme)

            val
                    selectLightBtn = dialogView.findViewById<RadioButton>(R.id.light)

            val
                    selectDarkBtn = dialogView.findViewById<RadioButton>(R.id.dark)

            val
                    radioGroup = dialogView.findViewById<RadioGroup>(R.id.radio_group_time)
            // Stored theme values map 0 to system default, 1 to light and 2 to dark; any other
            // value checks no button, and Apply then reads the group's -1 id as 0, which differs
            // from the stored value and so applies system default.
            val currentSelectedTheme = preferences.themeMode()
            when (currentSelectedTheme) {

                0 -> {
                    selectSystemDefault.isChecked = true

                }

                1 -> {
                    selectLightBtn.isChecked = true

                }

                2 -> {
                    selectDarkBtn.isChecked = true

                }

            }

            applyTv.E {
                val selectedTheme = when (radioGroup.checkedRadioButtonId) {
                    R.id.light -> 1
                    R.id.dark -> 2
                    else -> 0
                }
                // Skipping an unchanged choice avoids applyTheme, which would recreate the
                // activity for nothing. Example: stored 2 (dark) with Light checked gives 1, so
                // applyTheme(1) runs before the dismiss.
                if (selectedTheme != currentSelectedTheme) {
                    applyTheme(selectedTheme)
                }
                dialog.dismiss()
            }
            cancelTv.E {
                dialog.dismiss()
            }


        } else if (dialogId == R.layout.speed_unit_dialog) {
            val
                    cancelTv = dialogView.findViewById<TextView>(R.id.cancel)
            val
                    doneTv = dialogView.findViewById<TextView>(R.id.done)

            val
                    mb = dialogView.findViewById<RadioButton>(R.id.Mb_s)

            val
                    kb = dialogView.findViewById<RadioButton>(R.id.Kb_s)
            val
                    mbp = dialogView.findViewById<RadioButton>(R.id.mbp_s)

            val
                    radioGroup = dialogView.findViewById<RadioGroup>(R.id.radio_group_unit)
            // Unit codes map 0 to mbp_s, 1 to Mb_s and 2 to Kb_s; an unknown stored code leaves
            // every button unchecked, and Done then saves 0.
            when (preferences.speedUnit()) {

                0 -> {
                    mbp.isChecked = true

                }

                1 -> {
                    mb.isChecked = true

                }

                2 -> {
                    kb.isChecked = true

                }


            }

            // Unlike the theme dialog, Done writes the unit even when it is unchanged; checking
            // Kb_s, for example, stores 2.
            doneTv.E {
                val selectedUnit = when (radioGroup.checkedRadioButtonId) {
                    R.id.Mb_s -> 1
                    R.id.Kb_s -> 2
                    else -> 0
                }
                preferences.setSpeedUnit(selectedUnit)
                dialog.dismiss()
            }
            cancelTv.E {
                dialog.dismiss()
            }
        }


    }

    /**
     * Writes the theme code under ThemeKey with apply, an asynchronous write, then sets
     * AppCompat's default night mode and recreates the activity so the new mode takes effect; a
     * code outside 0 to 2 is stored but leaves the night mode as it was.
     */
    internal fun applyTheme(selectedTheme: Int) {
        preferences.sharedPreferences().edit().putInt("ThemeKey", selectedTheme)
            .apply()
        when (selectedTheme) {

            0 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)


            }

            1 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }

            2 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        }

        activity?.recreate()
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started; its callback is empty, so the outcome of this request is not
     * acted on here.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { }

    /**
     * The only request code onRequestPermissionsResult reacts to; results for any other code pass
     * through with nothing done.
     */
    private val permissionRequestCode = 42

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            permissionRequestCode -> {
                // Only the first grant result is checked; an empty array, as for an interrupted
                // request, skips the whole block.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Log.d("LOCATION_TAG", "getLastLocation:0 ")


                    // Both coarse and fine permission are re-checked, since the first grant result
                    // covers only one entry; if either is missing, both are requested again
                    // through permissionLauncher.
                    if (ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        val locationManager =
                            context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager

                        // With the GPS or network provider on, the last known location is
                        // requested; the listener only logs a failed task, and the location itself
                        // is not used.
                        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                        ) {


                            // The client is assigned here, right before its only read in this
                            // file, so the lateinit field is initialized whenever it is used.
                            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
                            mFusedLocationClient.lastLocation.addOnCompleteListener(
                                requireActivity()
                            ) { task ->
                                if (!task.isSuccessful) {
                                    Log.d("LOCATION_TAG", "getLastLocation: failed")
                                }
                            }

                        } else {
                            val fragmentActivity = requireActivity()
                            Log.d("LOCATION_TAG", "requestGps")
                            try {
                                // With both providers off, a high-accuracy request (10000 ms
                                // interval, 5000 ms fastest) is checked against the device's
                                // location settings; only a ResolvableApiException starts the
                                // system dialog, under code 2001.
                                val locationRequest = LocationRequest.create()
                                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                                locationRequest.setInterval(10000L)
                                locationRequest.setFastestInterval(5000L)
                                val settingsBuilder = LocationSettingsRequest.Builder()
                                    .addLocationRequest(locationRequest)
                                val settingsClient = LocationServices.getSettingsClient(fragmentActivity)
                                val settingsTask =
                                    settingsClient.checkLocationSettings(settingsBuilder.build())
                                // Asks the user to turn location on; the answer comes back in onActivityResult
                                settingsTask.addOnCompleteListener { result ->
                                    try {
                                        // getResult rethrows a failure as ApiException; on success
                                        // it returns normally and nothing further happens.
                                        result.getResult(ApiException::class.java)
                                    } catch (apiException: ApiException) {
                                        if (apiException is ResolvableApiException) {
                                            try {
                                                apiException.startResolutionForResult(fragmentActivity, 2001)
                                            } catch (resolutionError: Exception) {
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                    } else {

                        val permissions = arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )

                        permissionLauncher.launch(permissions)
                    }
                }
                // Returns after handling code 42 whether or not the permission was granted.
                return
            }
        }
    }

    private lateinit var mFusedLocationClient: FusedLocationProviderClient

    companion object {
        const val DEFAULT_STATE = 0
    }
}
