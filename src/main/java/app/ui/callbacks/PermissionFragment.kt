/*
 * Base fragment whose helpers let subclasses ask for camera or fine-location permission, decide
 * whether a Wi-Fi scan can run, animate views, and show exit or location-settings dialogs. Both
 * permission requests set AppOpenManager.isAppOpenEnabled to false, nothing here sets it back, and
 * they then pass a dialog config, a rationale message and a PermissionRequestCallback wrapping the
 * caller's callback to z5.c_2.k. The callback flag is 0 for camera and 1 for location. Helpers
 * that call requireContext throw IllegalStateException when the fragment is not attached.
 */
package app.ui.callbacks

import app.ads.AppOpenAdManager as AppOpenManager
import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.gardevex.speedtestnew.ui.fragments.ExitDialogFragment

open class PermissionFragment : Fragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    init {
        val optionsBuilder = androidx.navigation.NavOptions.Builder()
        optionsBuilder.setEnterAnim(android.R.anim.fade_in)
        optionsBuilder.setExitAnim(android.R.anim.fade_out)
        optionsBuilder.setPopEnterAnim(android.R.anim.fade_in)
        optionsBuilder.setPopExitAnim(android.R.anim.fade_out)
        optionsBuilder.build()
    }

    fun requestCameraPermission(callback: () -> Unit) {
        AppOpenManager.isAppOpenEnabled = false
        val dialogConfig = qd.a_2()
        dialogConfig.b = "Camera Permission"
        dialogConfig.c = "Settings"
        z5.c_2.k(
            requireContext(),
            arrayOf(Manifest.permission.CAMERA),
            "Speed Test requires camera permission to scan QR",
            dialogConfig,
            PermissionRequestCallback(callback, DEFAULT_FLAG)
        )
    }

    fun requestLocationPermission(callback: () -> Unit) {
        AppOpenManager.isAppOpenEnabled = false
        val permissionList = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        val dialogConfig = qd.a_2()
        dialogConfig.b = "Location Permission"
        dialogConfig.c = "Settings"
        z5.c_2.k(
            requireContext(),
            permissionList,
            "Speed Test requires permission to scan wifi",
            dialogConfig,
            PermissionRequestCallback(callback, 1)
        )
    }

    fun isLocationEnabled(): Boolean {

        val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Either provider is enough, so GPS off with network location on still returns true.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    fun canScanWifi(): Boolean {
        val hasLocationPermission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        // Both conditions must hold: a granted permission with location services off returns
        // false, and isLocationEnabled is only queried once the permission check passes.
        return if (hasLocationPermission) {
            isLocationEnabled()
        } else {
            // If the location permission is not granted, we definitely can't scan Wi-Fi.
            false
        }
    }

    fun animateView(animationResId: Int, view: ImageView) {
        // When the fragment is detached, context is null and the call does nothing instead of
        // throwing.
        context?.let {
            val animation = AnimationUtils.loadAnimation(it, animationResId)
            view.startAnimation(animation)
        }
    }

    fun showExitDialog() {
        // Any exception from creating or showing the dialog, such as showing after state has been
        // saved, is printed and swallowed so the caller carries on.
        try {
            val dialogFragment = ExitDialogFragment()
            dialogFragment.show(parentFragmentManager, "ExitDialogFragment")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showLocationDialog() {
        val builder = AlertDialog.Builder(requireContext())
        // A null listener on the negative button still dismisses the dialog.
        builder.setTitle("Enable Location")
            .setMessage("Please Enable Location to use this feature")
            .setPositiveButton("Location Settings", LocationSettingsClickListener(this@PermissionFragment, 1))
            .setNegativeButton("Cancel", null)
        builder.show()
    }

}
