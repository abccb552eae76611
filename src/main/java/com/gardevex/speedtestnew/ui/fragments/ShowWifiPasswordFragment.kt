/*
 * Shows a list of nearby hotspots and, for a tapped one, a dialog with its masked password that
 * can be revealed. When the view is built, location must be on: the fragment then fetches the last
 * known location and passes it to WifiPasswordCallback with mode 1. A tapped hotspot stores its
 * ssid and password and goes to WifiPasswordCallback with mode 0. Text typed in the search box
 * goes to WifiPasswordSearchWatcher. onCreateView must run before requestLastLocation, and
 * onViewCreated before showPasswordDialog, because each sets the lateinit fields the later call
 * reads.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.work.E

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.gardevex.speedtestnew.model.NearbyHotspot
import com.gardevex.speedtestnew.ui.MainActivity

import app.ui.callbacks.HiltShowWifiPasswordBase as ShowWifiPasswordBase

import app.speedtest.RepositoryViewModel
import app.ads.RewardedAdManager
import app.ui.callbacks.WifiPasswordCallback
import app.ui.callbacks.WifiPasswordSearchWatcher

import internet.speedmeter.lite.netspeed.internetmeter.databinding.FragmentShowWifiPasswordBinding
import internet.speedmeter.lite.netspeed.internetmeter.databinding.ShowWifiPassDialogBinding
import internet.speedmeter.lite.netspeed.internetmeter.databinding.ShowWifiRewardedAdDialogBinding

import java.util.ArrayList

import javax.inject.Inject


import prefs.AppPreferences

import unnamed.HotspotAdapter as ShowWifiPasswordAdapter

class ShowWifiPasswordFragment : ShowWifiPasswordBase() {
    
    /**
     * Passed to the hotspot adapter, so injection has to finish before onViewCreated builds that
     * adapter.
     */
    @Inject
    lateinit var preferences: AppPreferences

    lateinit var showWifiRewardedAdDialogBinding: ShowWifiRewardedAdDialogBinding
    /**
     * Built in onViewCreated only when the host is MainActivity, so it stays null under any other
     * host.
     */
    var showWifiRewardedAdDialog: AlertDialog? = null
    lateinit var showwifipasswordbinding: ShowWifiPassDialogBinding
    lateinit var showWifiPasswordAdapter: ShowWifiPasswordAdapter
    /**
     * Calling showPasswordDialog before onViewCreated has set this throws
     * UninitializedPropertyAccessException.
     */
    lateinit var showWifiPassDialog: AlertDialog
    var isScanning = false
    lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Set together with selectedSsid from the tapped hotspot; showPasswordDialog reads it both to
     * mask and to reveal the password.
     */
    var currentPassword: String? = null
    var selectedSsid: String? = null
    /**
     * Kept so that the previous watcher can be removed before a new one is added. Because the
     * binding outlives each view, its EditText would otherwise pile up one watcher per view
     * creation.
     */
    var searchTextWatcher: TextWatcher? = null
    lateinit var backPressedCallback: OnBackPressedCallback

    /**
     * This same list instance is handed to the adapter, and it is cleared in both onCreateView and
     * onDestroyView.
     */
    var wifiList: ArrayList<NearbyHotspot> = ArrayList<NearbyHotspot>()
    val nearbyHotspots: ArrayList<NearbyHotspot> = ArrayList<NearbyHotspot>()

    val viewModel: RepositoryViewModel by viewModels()

    /**
     * Lazy and scoped to the fragment, so the same view tree is inflated once and returned again
     * each time onCreateView runs.
     */
    val binding: FragmentShowWifiPasswordBinding by lazy {
        FragmentShowWifiPasswordBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.postAnalytic("show_wifi_pass_frg_on_create")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        try {
            // Back press finishes the whole host activity instead of popping this fragment.
            backPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            }
            // Tied to viewLifecycleOwner, so the callback is removed automatically when this view
            // is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        } catch (e: Exception) {

        }

        Log.i("MY_LIST_TAG_FRAG", "onCreateView: ${wifiList.size}")
        wifiList.clear()
        (activity as? MainActivity?)?.let { activity ->
            fusedLocationClient =
                LocationServices.getFusedLocationProviderClient(activity)
            // With location off, the scan button is disabled and the permission layout is shown,
            // so only the allow control can start a location request.
            if (isLocationEnabled()) {
                binding.locationPermissionLayout.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
                binding.scanButton.isEnabled = true
                wifiList.clear()
                requestLastLocation()
            } else {
                binding.locationPermissionLayout.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
                binding.scanButton.isEnabled = false
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        wifiList.clear()
    }

    override fun onResume() {
        super.onResume()
        Log.i("LOCATION_TAG", "onResume: 01" + isLocationEnabled())
        getContextWrapper()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.let { activity ->
            showWifiRewardedAdDialogBinding = ShowWifiRewardedAdDialogBinding.inflate(
                layoutInflater, null, false
            )
            // Both dialogs are rebuilt from fresh layout inflations on every view creation,
            // replacing the instances from the previous view.
            showWifiRewardedAdDialog = AlertDialog.Builder(activity).setView(
                showWifiRewardedAdDialogBinding.root
            ).create()

            showwifipasswordbinding = ShowWifiPassDialogBinding.inflate(
                layoutInflater, null, false
            )
            showWifiPassDialog = AlertDialog.Builder(activity).setView(
                showwifipasswordbinding.root
            ).create()

            // Connectivity decides whether the list or the no-internet panel is visible, and it
            // also hides the progress bar when offline.
            if (activity.isNetworkConnected()) {
                Log.i("INTERNET_TAG", "onViewCreated:Internet is available ")
                binding.showWifiRecyclerView.visibility = View.VISIBLE
                binding.noInternetConnection.visibility = View.GONE
            } else {
                Log.i("INTERNET_TAG", "onViewCreated:Internet is not available ")
                binding.showWifiRecyclerView.visibility = View.GONE
                binding.noInternetConnection.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }
        }

        val hotspots: List<NearbyHotspot> = nearbyHotspots

        // Filter to remove duplicates based on ssid
        val uniqueHotspots = hotspots.distinctBy { it.ssid }

        uniqueHotspots.toMutableList()

        Log.i("WIFI_LIST_TAG", "setupRecyclerview: $wifiList")
        (activity as? MainActivity?)?.let { activity ->
            if (activity.isNetworkConnected()) {
                // The adapter is created only when the device is online, so offline the list keeps
                // whatever adapter it had before, if any.
                showWifiPasswordAdapter = ShowWifiPasswordAdapter(
                    activity,
                    preferences,
                    wifiList
                ) { networkSelected ->
                    selectedSsid = networkSelected.ssid
                    // Stored before the callback runs, so anything it opens, such as
                    // showPasswordDialog, sees this hotspot's values.
                    currentPassword = networkSelected.password
                    WifiPasswordCallback(this, 0)(networkSelected)
                }
                binding.showWifiRecyclerView.adapter = showWifiPasswordAdapter
            } else {
                Log.i("INTERNET_TAG", "setupRecyclerview: internet is not available")
                binding.noInternetConnection.visibility = View.VISIBLE
                binding.showWifiRecyclerView.visibility = View.GONE
            }
        }

        // The allow control, the scan button and the retry control all restart the same location
        // request.
        binding.allow.E {
            requestLastLocation()
        }

        binding.scanButton.setOnClickListener {
            requestLastLocation()
        }

        binding.backButton.setOnClickListener {
            hideKeyboard()
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Removing a null watcher on first creation is harmless, and it detaches the old watcher
        // on every later creation.
        binding.searchEditText.removeTextChangedListener(searchTextWatcher)
        searchTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A new WifiPasswordSearchWatcher is built for every text change and gets the
                // current text.
                WifiPasswordSearchWatcher(this@ShowWifiPasswordFragment).afterTextChanged(s)
                // Example: typing "a" shows the clear cross, and deleting back to empty hides it
                // again.
                binding.searchCross.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
        binding.searchEditText.addTextChangedListener(searchTextWatcher)

        binding.searchCross.E {
            // Setting empty text fires afterTextChanged with "", which hides the cross as well.
            binding.searchEditText.setText("")
        }
        binding.searchTryAgain.E {
            requestLastLocation()
        }
    }

    /**
     * No permission check is made here, so callers must already hold location permission.
     * lastLocation can succeed with null when no fix is cached; either way the hotspot request
     * starts (with fallback coordinates for null). A failure is only logged.
     */
    @SuppressLint("MissingPermission")
    fun requestLastLocation() {
        // Relies on fusedLocationClient from onCreateView; if the host was not MainActivity, this
        // lateinit access throws.
        fusedLocationClient.lastLocation
            .addOnSuccessListener { it ->
                WifiPasswordCallback(this, 1)(it)
                if (it != null) {
                    Log.i("LOCATION_TAG", "onFragmentCreated: " + it.longitude)
                } else {
                    Log.e("LOCATION_TAG", "onFragmentCreated: ")
                }
            }.addOnFailureListener {
                Log.e("LOCATION_TAG", "onFragmentCreated: ", it)
            }
    }


    fun hideKeyboard() {
        (activity as? MainActivity)?.let { activity ->
            activity.getSystemService(Context.INPUT_METHOD_SERVICE).let { imm ->
                imm as InputMethodManager
                // With nothing focused, a new View that is not attached supplies a null token.
                imm.hideSoftInputFromWindow(
                    (activity.currentFocus ?: View(activity)).windowToken, 0
                )
            }
        }
    }

    fun showPasswordDialog() {
        // A transparent window background lets the dialog layout's own shape and margins show
        // through.
        showWifiPassDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // An exception from show() is ignored, and the button listeners below are still attached.
        try {
            showWifiPassDialog.show()
        } catch (e: Exception) {
        }
        showwifipasswordbinding.apply {
            icDismissDialog.setOnClickListener {
                showWifiPassDialog.dismiss()
            }
            // Mask the password with one asterisk per character
            showPassTv.text = currentPassword?.let { "*".repeat(it.length) }
            btnShowPassword.setOnClickListener {
                // Replaces the mask with the plain password stored from the last tapped hotspot.
                showPassTv.text = currentPassword
            }
        }
    }

    /**
     * Shows the rewarded ad that is already loaded and runs [onRewarded] once the user earns the
     * reward. With no ad loaded nothing is shown and [onRewarded] does not run.
     */
    fun showRewardedAd(onRewarded: () -> Unit) {
        // Returns without doing anything when the fragment is detached, because show needs an
        // activity.
        val activity = activity ?: return
        // If RewardedAdManager.rewardedAd is null, the safe call skips show, so onRewarded never
        // runs.
        RewardedAdManager.rewardedAd?.show(activity) { onRewarded() }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
