/*
 * Handles a tap on one entry of the tools screen and picks the action by mode. Modes 4 and 1 need
 * a connection. They then either show an inner interstitial, with a ToolsNavigationCallback that
 * navigates afterwards, or go straight to the ping or video screen. Mode 3 does the same for data
 * usage once usage access is granted; otherwise it sends the user to the usage-access settings.
 * Mode 0 opens another app or its store page, mode 2 requests fine location through ViewBindings,
 * and any other mode opens the speed test when connected.
 */
package app.ui.callbacks

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.ads.InterstitialAds
import bindings.ViewBindings
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.ToolsFragment
import compat.AppOpsHelper
import config.AdConfig
import network.NetworkUtils as AdController
import internet.speedmeter.lite.netspeed.internetmeter.R
import permissions.PermissionDialogConfig
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper as ComponentContextWrapper

/**
 * Implementing () -> Unit lets an instance be handed over wherever a plain click lambda is
 * expected. Each call runs the single action chosen by mode.
 */
class ToolsMenuAction(
    context: ComponentContextWrapper,
    private val fragment: ToolsFragment,
    private val mode: Int
) : () -> Unit {
    /**
     * The Hilt wrapper is kept only as a plain Context, which is used for system services, toasts
     * and starting activities.
     */
    private val context: Context = context

    /**
     * The two-argument form picks mode 0, the external-app launch.
     */
    constructor(c: ComponentContextWrapper, f: ToolsFragment) : this(c, f, 0)

    override fun invoke() {
        when (mode) {
            0 -> {
                val pName = "com.example.clipsaver"
                // A null launch intent means the package is not installed, so the else branch
                // opens its store page instead.
                val packageName = context.packageManager.getLaunchIntentForPackage(pName)
                if (packageName != null) {
                    // NEW_TASK is added because the context is not guaranteed to be an Activity
                    // context.
                    packageName.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(packageName)
                } else {
                    val viewIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$pName")
                    )
                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(viewIntent)
                }
            }
            4 -> {
                // NetworkUtils is imported under the alias AdController, so this is a connectivity
                // check, not an ad call.
                if (AdController.isConnected(context)) {
                    val activity = fragment.activity
                    // If the fragment is detached or hosted by another activity, nothing happens
                    // and no message is shown.
                    if (activity != null && activity is MainActivity) {
                        // When the flag is set, navigation is left to ToolsNavigationCallback
                        // action 7, which opens pingFragment.
                        if (AdConfig.isPingInterstitial) {
                            InterstitialAds.show(
                                activity,
                                fragment.getString(R.string.inner_interstitial),
                                true,
                                "",
                                ToolsNavigationCallback(fragment, 7)
                            )
                        } else {
                            fragment.findNavController().navigate(R.id.pingFragment)
                        }
                    }
                } else {
                    Toast.makeText(
                        context,
                        fragment.getString(R.string.check_your_connection),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            1 -> {
                if (AdController.isConnected(context)) {
                    val activity = fragment.activity
                    if (activity != null && activity is MainActivity) {
                        if (AdConfig.isVideoInterstitial) {
                            // ToolsNavigationCallback action 2 performs the move to videoFragment
                            // that the else branch does directly.
                            InterstitialAds.show(
                                activity,
                                fragment.getString(R.string.inner_interstitial),
                                true,
                                "",
                                ToolsNavigationCallback(fragment, 2)
                            )
                        } else {
                            fragment.findNavController().navigate(R.id.videoFragment)
                        }
                    }
                } else {
                    Toast.makeText(
                        context,
                        fragment.getString(R.string.check_your_connection),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            2 -> {
                val permsArr = mutableListOf<String>()
                permsArr.add(Manifest.permission.ACCESS_FINE_LOCATION)
                val dialogConfig = PermissionDialogConfig()
                dialogConfig.setTitle("Location Permission")
                dialogConfig.setButtonText("Settings")
                // What happens once permission is granted or refused is handled by
                // ToolsInterstitialHandler, not here.
                ViewBindings.requestPermissions(
                    context,
                    permsArr.toTypedArray(),
                    "Speed Test requires permission to scan wifi",
                    dialogConfig,
                    ToolsInterstitialHandler(context, fragment)
                )
            }
            3 -> {
                val usageStatsManager =
                    context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                // This local mode shadows the constructor's mode inside this branch and holds the
                // app-op result. From API 29 the helper is used; older versions pass the op by its
                // string name.
                val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    AppOpsHelper.checkOpNoThrowSdk29(
                        usageStatsManager,
                        Process.myUid(),
                        context.packageName
                    )
                } else {
                    usageStatsManager.checkOpNoThrow(
                        "android:get_usage_stats",
                        Process.myUid(),
                        context.packageName
                    )
                }
                // Only MODE_ALLOWED counts as granted. Any other result, such as ignored, errored
                // or default, leads to the toast and the settings screen.
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    val activity = fragment.activity
                    if (activity != null && activity is MainActivity) {
                        if (AdConfig.isDataUsageInterstitial) {
                            InterstitialAds.show(
                                activity,
                                fragment.getString(R.string.inner_interstitial),
                                true,
                                "",
                                ToolsNavigationCallback(fragment, 5)
                            )
                        } else {
                            fragment.findNavController().navigate(R.id.dataUsageFragment)
                        }
                    }
                } else {
                    Toast.makeText(
                        context,
                        fragment.getString(R.string.usage_permission),
                        Toast.LENGTH_SHORT
                    ).show()
                    // The settings intent is first aimed at this app's package. If building or
                    // launching it throws, the plain usage-access screen is opened instead.
                    try {
                        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                        intent.data =
                            Uri.fromParts("package", "internet.speedmeter.lite.netspeed.internetmeter", null)
                        // When activityLauncher is null, neither launch happens and the toast is
                        // the only feedback.
                        fragment.activityLauncher?.launch(intent)
                    } catch (t: Exception) {
                        fragment.activityLauncher?.launch(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
                    }
                }
            }
            else -> {
                // This branch covers every mode not matched above, for example 5. A navigation
                // failure is printed rather than allowed to crash the tap.
                try {
                    if (AdController.isConnected(context)) {
                        fragment.findNavController()
                            .navigate(R.id.speedFragment)
                    } else {
                        Toast.makeText(
                            context,
                            fragment.getString(R.string.check_your_connection),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (e: IllegalStateException) { e.printStackTrace() } catch (t: Exception) { t.printStackTrace() }
            }
        }
    }
}
