/*
 * Helpers for the video test screens: resolving a picked video to a file and opening the upload
 * test with it, a short error toast, and sharing a video result as text through the system
 * chooser.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import internet.speedmeter.lite.netspeed.internetmeter.R
import speedtest.model.VideoResult
import utils.CoroutineScopes
import java.io.File

/**
 * Opens the upload test for a video picked on the video result screen.
 */
fun SingleVideoTestFragment.gotoSingleVideo(uri: Uri) {
    // A null or empty path shows an error toast and leaves navigation unchanged.
    val filePath = CoroutineScopes.getFilePath(context, uri)
    if (filePath.isNullOrEmpty()) {
        requireContext().showErrorToast(getString(R.string.cant_find_media_file))
        return
    }
    // The file reaches the upload screen through this static field, since navigate below passes
    // null arguments.
    StartUploadFragment.uploadFile = File(filePath)
    // Any navigation failure is ignored, which leaves the user on this screen with uploadFile
    // already set.
    try {
        findNavController().navigate(R.id.startUploadFragment, null)
    } catch (e: Exception) {
    }
}

fun Context.showErrorToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Shares a video test result as text through the system chooser.
 */
fun Context.share(videoResult: VideoResult) {
    // Four lines: the app name, then load time, resolution and buffering, each as a label and the
    // result's value.
    val text = "${getString(R.string.app_name)}\n" +
        "${getString(R.string.p4_load_time)}: ${videoResult.loadTime}\n" +
        "${getString(R.string.p4_resolution)}: ${videoResult.videoQuality}\n" +
        "${getString(R.string.p4_buffering)}: ${videoResult.buffering}"
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, text)
    // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when this Context is not an Activity.
    startActivity(Intent.createChooser(intent, getString(R.string.share_result)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
