/*
 * Carries out actions from the tools screen for ToolsFragment, with caseIndex choosing what invoke
 * does. The actions are permission checks, video picking, interstitial ads, and navigation to
 * settings, results, signal strength or a premium screen. Several cases build another
 * ToolsClickHandler or a ToolsNavigationCallback with a new index, so indexes chain. Case 0, for
 * example, hands checkPermissionThen a handler with index 10, which lands in the else branch.
 * Cases that show an interstitial pass a ToolsNavigationCallback whose index picks the follow-up.
 */
package app.ui.callbacks

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.ads.InterstitialAds
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.ToolsFragment
import config.AdConfig
import internet.speedmeter.lite.netspeed.internetmeter.R

class ToolsClickHandler(private val fragment: ToolsFragment, private val caseIndex: Int) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            // Index 10 matches no case, so the handler given to checkPermissionThen runs the else
            // branch.
            0 -> { val isClickable = ToolsFragment.DEFAULT_MODE; fragment.checkPermissionThen(ToolsClickHandler(fragment, 10)) }
            1 -> {
                val isClickable = ToolsFragment.DEFAULT_MODE
                val activity = fragment.activity
                if (activity != null) {
                    // Only on API 30 exactly is the system chooser used, with ACTION_GET_CONTENT
                    // for any video type and multiple selection. On every other API level the
                    // photo picker opens in video-only mode, and only when the host is
                    // MainActivity.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                        val callGalleryIntent = Intent(Intent.ACTION_GET_CONTENT)
                        callGalleryIntent.setType("video/*")
                        callGalleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                        fragment.pickVideos1.launch(Intent.createChooser(callGalleryIntent, "Choose a file"))
                    } else if (activity is MainActivity) {
                        fragment.pickMedia.launch(androidx.activity.result.PickVisualMediaRequest(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VideoOnly))
                    }
                }
            }
            2 -> {
                val isClickable = ToolsFragment.DEFAULT_MODE
                val activity = fragment.activity
                if (activity != null && activity is MainActivity) {
                    // With the signal-strength interstitial on, navigation goes through
                    // ToolsNavigationCallback index 3. With it off, the app goes straight to
                    // signalStrengthFragment.
                    if (AdConfig.signalStrengthInterstitialEnabled) {
                        InterstitialAds.showInterstitial(
                            activity,
                            fragment.getString(R.string.inner_interstitial),
                            true, "",
                            ToolsNavigationCallback(fragment, 3)
                        )
                    } else {
                        fragment.findNavController().navigate(R.id.signalStrengthFragment, null)
                    }
                }
            }
            3 -> {
                val isClickable = ToolsFragment.DEFAULT_MODE
                val activity = fragment.activity
                if (activity != null && activity is MainActivity) {
                    // The ad shows only while toolsFragment is the current destination, so a tap
                    // handled after the screen has moved on does nothing.
                    val dest = fragment.findNavController().currentDestination
                    if (dest != null && dest.id == R.id.toolsFragment) {
                        InterstitialAds.showInterstitial(
                            activity,
                            fragment.getString(R.string.inner_interstitial),
                            false, "",
                            ToolsNavigationCallback(fragment, 0)
                        )
                    }
                }
            }
            // Same as case 3, but passes callback index 1 instead of 0.
            4 -> {
                val isClickable = ToolsFragment.DEFAULT_MODE
                val activity = fragment.activity
                if (activity != null && activity is MainActivity) {
                    val dest = fragment.findNavController().currentDestination
                    if (dest != null && dest.id == R.id.toolsFragment) {
                        val dest2 = fragment.findNavController().currentDestination
                        if (dest2 != null && dest2.id == R.id.toolsFragment) {
                            InterstitialAds.showInterstitial(
                                activity,
                                fragment.getString(R.string.inner_interstitial),
                                false, "",
                                ToolsNavigationCallback(fragment, 1)
                            )
                        }
                    }
                }
            }
            // Plain navigation with no ad; case 7 does the same for settings.
            5 -> {
                val isClickable = ToolsFragment.DEFAULT_MODE
                fragment.findNavController().navigate(R.id.resultFragment, null)
            }
            6 -> {
                val isClickable = ToolsFragment.DEFAULT_MODE
                val activity = fragment.activity
                if (activity != null) {
                    // Unlike cases 2 to 4, this shows the ad for any host activity, not only
                    // MainActivity, and skips the destination check.
                    InterstitialAds.showInterstitial(
                        activity,
                        fragment.getString(R.string.inner_interstitial),
                        false, "",
                        ToolsNavigationCallback(fragment, 6)
                    )
                }
            }
            7 -> {
                val isClickable = ToolsFragment.DEFAULT_MODE
                fragment.findNavController().navigate(R.id.settingFragment, null)
            }
            8 -> {
                val isClickable = ToolsFragment.DEFAULT_MODE
                // premiumScreenType picks one of three premium screens. Any value other than 1, 2
                // or 3 navigates nowhere.
                when (AdConfig.premiumScreenType) {
                    1 -> fragment.findNavController()
                        .navigate(R.id.newlifeTimePremiumFragment, null)
                    2 -> fragment.findNavController()
                        .navigate(R.id.newWeeklyPremiumFragment, null)
                    3 -> fragment.findNavController().navigate(R.id.newPremiumFragment, null)
                }
            }
            9 -> {
                val isClickable = ToolsFragment.DEFAULT_MODE
                val activity = fragment.activity
                if (activity != null) {
                    // With camera permission already granted, the ad with callback index 8 shows
                    // at once. Otherwise requestCameraPermission receives a lambda that shows the
                    // same ad.
                    if (ContextCompat.checkSelfPermission(
                            fragment.requireContext(),
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        InterstitialAds.showInterstitial(
                            activity,
                            fragment.getString(R.string.inner_interstitial),
                            true, "",
                            ToolsNavigationCallback(fragment, 8)
                        )
                    } else {
                        fragment.requestCameraPermission { InterstitialAds.showInterstitial(activity, fragment.getString(R.string.inner_interstitial), true, "", ToolsNavigationCallback(fragment, 8)) }
                    }
                }
            }
            else -> {
                val isClickable = ToolsFragment.DEFAULT_MODE
                // Reached for index 10 and any other unmatched index. needsPermissionPrompt
                // decides between showing permissionLayout and calling continueAfterPermission.
                if (fragment.needsPermissionPrompt()) {
                    fragment.binding.permissionLayout.setVisibility(View.VISIBLE)
                } else {
                    fragment.continueAfterPermission()
                }
            }
        }
    }
}
