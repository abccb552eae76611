/*
 * Builds AlertDialogs and shows them at once, returning the shown dialog so the caller can keep or
 * dismiss it.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Both dialogs carry a cancel button with a null listener, which only closes the dialog; the
 * settings button opens this app's details page through a package: URI.
 */
object Dialogs {
    /** A yes/cancel question; [onConfirm] runs when the positive button is pressed. */
    fun showQuestion(activity: Activity, message: String, title: String, positive: String, onConfirm: () -> Unit): AlertDialog =
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positive) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()

    /** Tells that location access was declined and offers the app's settings page. */
    fun showLocationPermissionsDeclinedDialog(activity: Activity): AlertDialog =
        AlertDialog.Builder(activity)
            .setTitle("Location Permission")
            .setMessage("Location permission is needed to show the map")
            .setPositiveButton("Settings") { _, _ ->
                activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
}
