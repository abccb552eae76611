/*
 * Performs one action of the upload-test screen, chosen by a fixed step index. The first step
 * inflates the upload layout and builds its view binding. The others show an interstitial or go
 * back, open a video picker, start or resume playback of the shared upload video, or show an
 * interstitial after a connectivity check. Any remaining index opens the data usage screen once
 * usage access is granted. Each step reads or changes fields of the fragment it was given
 * (launchers, handler, player, binding), and only the inflation step returns something other than
 * Unit.
 */
package app.ui.callbacks

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.findNavController
import app.ads.InterstitialAds
import network.NetworkUtils as AdController
import app.databinding.UploadTestBinding
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.DataUsageFragment
import com.gardevex.speedtestnew.ui.fragments.StartUploadFragment
import com.gardevex.speedtestnew.ui.fragments.UploadTestFragment
import internet.speedmeter.lite.netspeed.internetmeter.R

/**
 * Each instance is bound to one stepIndex, and invoking it again repeats the same action. The Any
 * return type lets step 0 hand back its binding while the other steps return Unit.
 */
class UploadTestAction(private val fragment: UploadTestFragment, private val stepIndex: Int) : () -> Any {
    override operator fun invoke(): Any {
        when (stepIndex) {
            0 -> {
                // Inflated with no parent and attachToRoot false, so the root is not attached
                // anywhere; it reaches the caller only inside the returned binding.
                val view = fragment.layoutInflater.inflate(R.layout.fragment_upload_test, null, false)
                // Required views are looked up in layout order; id holds the one being looked up
                var id = R.id.admob_native_container_main
                // The run block is labelled so that any failed lookup can leave it with
                // return@lookup, with id still set to the view that was missing. A lookup that
                // finds every view returns the binding straight out of invoke.
                run lookup@{
                    val admobNativeContainerMain = ViewBindings.findChildViewById(view, id) as FrameLayout? ?: return@lookup
                    id = R.id.appbar
                    // Views that are looked up but not stored are still required: if one is absent
                    // the step fails, even though the binding never holds it.
                    ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@lookup
                    id = R.id.arrow
                    ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
                    id = R.id.back_ic
                    val backIc = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
                    id = R.id.capable_for_current_internet
                    val capableForCurrentInternet = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
                    id = R.id.close_ad
                    ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
                    id = R.id.custom_progress
                    val customProgress = ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@lookup
                    id = R.id.data_usage_ic
                    ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
                    id = R.id.data_usage_layout
                    val dataUsageLayout = ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@lookup
                    id = R.id.data_usage_main
                    ViewBindings.findChildViewById(view, id) as AppCompatTextView? ?: return@lookup
                    id = R.id.data_usage_tx
                    ViewBindings.findChildViewById(view, id) as AppCompatTextView? ?: return@lookup
                    id = R.id.expected_time
                    ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
                    id = R.id.forward_arrow
                    ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
                    id = R.id.loading_ad
                    ViewBindings.findChildViewById(view, id) as ShimmerFrameLayout? ?: return@lookup
                    id = R.id.more_feature
                    ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
                    id = R.id.native_container_main
                    val nativeContainerMain = ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@lookup
                    id = R.id.ping_ic
                    ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
                    id = R.id.ping_main
                    ViewBindings.findChildViewById(view, id) as AppCompatTextView? ?: return@lookup
                    id = R.id.ping_test_layout
                    val pingTestLayout = ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@lookup
                    id = R.id.ping_tx
                    ViewBindings.findChildViewById(view, id) as AppCompatTextView? ?: return@lookup
                    id = R.id.play_ic
                    val playIc = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
                    id = R.id.progress_2
                    val progress2 = ViewBindings.findChildViewById(view, id) as ProgressBar? ?: return@lookup
                    id = R.id.progress_3
                    val progress3 = ViewBindings.findChildViewById(view, id) as ProgressBar? ?: return@lookup
                    id = R.id.progress_start
                    val progressStart = ViewBindings.findChildViewById(view, id) as ProgressBar? ?: return@lookup
                    id = R.id.start_tick
                    ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
                    id = R.id.start_tx
                    ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
                    id = R.id.status_2
                    val status2 = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
                    id = R.id.status_2_tx
                    val status2Tx = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
                    id = R.id.status_3
                    val status3 = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
                    id = R.id.status_3_tx
                    val status3Tx = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
                    id = R.id.status_4
                    val status4 = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
                    id = R.id.status_4_tx
                    val status4Tx = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
                    id = R.id.test_again
                    val testAgain = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
                    id = R.id.upload_time_x
                    val uploadTimeX = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
                    id = R.id.video
                    val video = ViewBindings.findChildViewById(view, id) as ImageFilterView? ?: return@lookup
                    id = R.id.video_duration
                    val videoDuration = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
                    id = R.id.video_player
                    val videoPlayer = ViewBindings.findChildViewById(view, id) as PlayerView? ?: return@lookup
                    id = R.id.video_view_layout
                    ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@lookup
                    // The root view is cast to ConstraintLayout, so the layout's root must be one.
                    // The arguments are positional and must follow UploadTestBinding's constructor
                    // order.
                    return UploadTestBinding(
                        view as ConstraintLayout,
                        admobNativeContainerMain, backIc, capableForCurrentInternet, customProgress, dataUsageLayout,
                        nativeContainerMain, pingTestLayout, playIc, progress2, progress3,
                        progressStart, status2, status2Tx, status3, status3Tx, status4,
                        status4Tx, testAgain, uploadTimeX, video, videoDuration,
                        videoPlayer
                    )
                }
                // Reached only after a lookup returned null. For example, if the arrow view is
                // missing, id was last set to R.id.arrow, so the message names that resource.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // The whole step is delegated to the fragment.
            1 -> fragment.showInterstitialOrGoBack()
            2 -> {
            // A detached fragment has no activity, so the step ends without doing anything.
            val activity = fragment.activity ?: return Unit
            // Only on API 30 exactly does it launch a generic content chooser that accepts any
            // video type and allows multiple selection. Every other API level uses the system
            // picker limited to videos.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "video/*"
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
            // The safe call skips the launch silently when storagePermissionLauncher is null.
            fragment.storagePermissionLauncher?.launch(
            Intent.createChooser(
            intent,
                    "Choose a file"
            )
            )
        } else {
            // The picker is launched only when the host activity is MainActivity; with any other
            // activity this step does nothing.
            if (activity is MainActivity) {
            fragment.permissionLauncher?.launch(androidx.activity.result.PickVisualMediaRequest(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VideoOnly))
        }


        }
        }
            3 -> {
                // The thumbnail and play icon are hidden before the player view is shown, so
                // playback takes the place of the preview.
                fragment.binding.video.visibility = View.GONE
                fragment.binding.playIc.visibility = View.GONE
                fragment.binding.videoPlayer.visibility = View.VISIBLE
                // A player is built only while the fragment holds none. Later calls take the else
                // branch and just resume the existing player by setting playWhenReady.
                if (fragment.player == null) {
                    // The track selector caps video at SD size, which limits the resolution the
                    // player selects.
                    val trackSelector = DefaultTrackSelector(fragment.requireContext())
                    trackSelector.setParameters(
                        trackSelector.parameters.buildUpon()
                            .setMaxVideoSizeSd()
                            .build()
                    )
                    val exoPlayerBuilder = ExoPlayer.Builder(fragment.requireContext())
                    exoPlayerBuilder.setTrackSelector(trackSelector)
                    val exoPlayer = exoPlayerBuilder.build()
                    fragment.binding.videoPlayer.player = exoPlayer
                    val sharedUploadVideo = StartUploadFragment.sharedUploadVideo
                    // With no shared upload video, the player is still created and stored but gets
                    // no media item and is never prepared, so nothing plays.
                    if (sharedUploadVideo != null) {
                        exoPlayer.setMediaItem(MediaItem.fromUri(sharedUploadVideo.file.absolutePath))
                        exoPlayer.playWhenReady = fragment.playWhenReady
                        // The fragment's saved item index, position and play-when-ready flag are
                        // applied before prepare, so playback starts from the recorded point.
                        exoPlayer.seekTo(fragment.mediaItemIndex, fragment.contentPosition)
                        // The listener is added before prepare, so it also receives the state
                        // changes caused by preparation.
                        exoPlayer.addListener(fragment.eventListener)
                        exoPlayer.prepare()
                    }
                    // Storing the player on the fragment makes the next invocation resume it
                    // instead of building a second player.
                    fragment.player = exoPlayer
                } else {
                    fragment.player?.playWhenReady = true
                }
            }
            4 -> {
                val activity = fragment.activity ?: return Unit
                // Because of the import alias, AdController here refers to network.NetworkUtils,
                // which supplies the connectivity check; it is not the ad logging object.
                if (AdController.isConnected(activity)) {
                    try {
                        // All pending callbacks and messages on mainHandler are cleared before the
                        // interstitial is requested, so queued work does not run after this point.
                        fragment.mainHandler.removeCallbacksAndMessages(null)
                        // UploadTestCallback2 with index 1 receives the interstitial's outcome.
                        // Any exception from this call is swallowed, and the screen stays as it
                        // is.
                        InterstitialAds.showInterstitial(
                            activity,
                            fragment.getString(R.string.inner_interstitial),
                            true,
                            "",
                            UploadTestCallback2(fragment, 1)
                        )
                    } catch (e: Exception) {
                    }
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.please_check_your_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                // Checks the usage-stats app-op for this app's own uid and package. API 29 and
                // later use unsafeCheckOpNoThrow, because checkOpNoThrow is deprecated from that
                // level.
                val appOps = fragment.requireContext().getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), fragment.requireContext().packageName)
                } else {
                    appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), fragment.requireContext().packageName)
                }
                // Any mode other than MODE_ALLOWED, including MODE_DEFAULT, counts as not granted
                // and goes to the settings branch.
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    try {
                        fragment.mainHandler.removeCallbacksAndMessages(null)
                        // The static flag is set before navigate is called, so it is already in
                        // place when the data usage destination is created.
                        DataUsageFragment.isSimpleMode = true
                        val navController = fragment.findNavController()
                        // A navigation failure, such as the destination not being reachable from
                        // the current node, is caught and ignored.
                        navController.navigate(R.id.dataUsageFragment, null)
                    } catch (e: Exception) {
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.usage_permission), Toast.LENGTH_SHORT).show()
                    // Opens the system usage-access settings through mediaPickerLauncher after the
                    // toast; the safe call skips this when the launcher is null.
                    fragment.mediaPickerLauncher?.launch(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
                }
            }
        }
        // Every path except a successful step 0 or the thrown exception ends with Unit, including
        // the early returns when there is no activity.
        return Unit
    }
}
