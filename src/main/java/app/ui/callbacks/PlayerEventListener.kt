/*
 * Handles Media3 player events for one of three fragments, and the constructor's mode chooses
 * which one. Modes 0 and 1 only log track formats and state changes, while any other mode runs a
 * video test through fields it shares with VideoTestFragment. Each READY moves statusIndex one
 * resolution step and may post progressTicker on the fragment's mainHandler. Track changes raise
 * peakSpeed to the highest frame rate, and seconds spent buffering or loading are added to
 * sampleCount and averageSpeed. A load that starts more than ten seconds after the last READY
 * pauses the player and returns to the previous screen.
 */
package app.ui.callbacks

import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.media3.common.DeviceInfo
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.StartUploadFragment
import com.gardevex.speedtestnew.ui.fragments.UploadTestFragment
import com.gardevex.speedtestnew.ui.fragments.VideoTestFragment
import java.util.Calendar
import time.TimeOfDay

/**
 * mode sets the fragment type the casts below expect: StartUploadFragment for 0,
 * UploadTestFragment for 1 and VideoTestFragment for any other value. A mismatch throws
 * ClassCastException when a casting branch runs.
 */
class PlayerEventListener(private val fragment: Fragment, private val mode: Int) : Player.Listener {
    /**
     * These empty overrides leave their events without effect, so only track, playback-state and
     * loading changes act on the fragment.
     */
    override fun onMetadata(metadata: androidx.media3.common.Metadata) {}
    override fun onCues(cues: androidx.media3.common.text.CueGroup) {}
    override fun onRenderedFirstFrame() {}
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
    override fun onPositionDiscontinuity(reason: Int) {}
    override fun onRepeatModeChanged(repeatMode: Int) {}
    override fun onVolumeChanged(volume: Float) {}
    override fun onEvents(player: Player, events: Player.Events) {}
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    /**
     * Errors are ignored in every mode, so a failed playback leaves statusIndex, the ticker and
     * the player untouched.
     */
    override fun onPlayerError(error: PlaybackException) {

        when(mode){
            0 -> {}
            1 -> {}
            else -> {}
        }

    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
    override fun onPlayerErrorChanged(error: PlaybackException?) {}


    /**
     * Runs whenever the player's track set or selection changes. Every mode walks each track of
     * each group and logs its id, bitrates and frame rate.
     */
    override fun onTracksChanged(tracksInfo: Tracks) {

        when(mode){
            0 ->{


                for (trackGroup in tracksInfo.groups) {
                    trackGroup.mediaTrackGroup // Group level information.
                    trackGroup.isAdaptiveSupported
                    trackGroup.isSelected
                    for (i in 0 until trackGroup.length) {
                        val trackSupported = trackGroup.isTrackSupported(i) // Individual track information.
                        val trackSelected = trackGroup.isTrackSelected(i)


                        val format: Format = trackGroup.getTrackFormat(i)

                        Log.i("exoplayerstate", "format id "+format.id)
                        Log.i("exoplayerstate", "format peakBitrate ${format.peakBitrate}")
                        Log.i("exoplayerstate", "format bitrate ${format.peakBitrate}")
                        Log.i("exoplayerstate", "format averageBitrate ${format.averageBitrate}")
                        Log.i("exoplayerstate", "format frameRate ${format.frameRate}")



                    }
                }
            }
            1 -> {


                for (trackGroup in tracksInfo.groups) {
                    trackGroup.mediaTrackGroup // Group level information.
                    trackGroup.isAdaptiveSupported
                    trackGroup.isSelected
                    for (i in 0 until trackGroup.length) {
                        val trackSupported = trackGroup.isTrackSupported(i) // Individual track information.
                        val trackSelected = trackGroup.isTrackSelected(i)

                        val format: Format = trackGroup.getTrackFormat(i)


                        Log.i("exoplayerstate", "format id "+format.id)
                        Log.i("exoplayerstate", "format peakBitrate ${format.peakBitrate}")
                        Log.i("exoplayerstate", "format bitrate ${format.peakBitrate}")
                        Log.i("exoplayerstate", "format averageBitrate ${format.averageBitrate}")
                        Log.i("exoplayerstate", "format frameRate ${format.frameRate}")



                    }
                }





            }
            else -> {

                for (trackGroup in tracksInfo.groups) {
                    trackGroup.mediaTrackGroup // Group level information.
                    trackGroup.isAdaptiveSupported
                    trackGroup.isSelected
                    for (i in 0 until trackGroup.length) {
                        val trackSupported = trackGroup.isTrackSupported(i) // Individual track information.
                        val trackSelected = trackGroup.isTrackSelected(i)

                        val format: Format = trackGroup.getTrackFormat(i)


                        Log.i("exoplayerstate", "format id "+format.id)
                        Log.i("exoplayerstate", "format peakBitrate ${format.peakBitrate}")
                        Log.i("exoplayerstate", "format bitrate ${format.peakBitrate}")
                        Log.i("exoplayerstate", "format averageBitrate ${format.averageBitrate}")
                        // Format.frameRate is Format.NO_VALUE (-1) when unknown, so such a track
                        // cannot lift peakSpeed once it holds any known rate.
                        val frameRate = format.frameRate.toDouble()
                        Log.i("exoplayerstate", "format frameRate ${format.frameRate}")
                        val res = fragment as VideoTestFragment
                        // Keep the highest frame rate seen so far
                        if(res.peakSpeed < frameRate){
                            res.peakSpeed = frameRate
                        }



                    }
                }

            }
        }


    }

    /**
     * Every mode ends by logging a padded state label. Only READY touches the fragment in modes 0
     * and 1, while the video mode also acts on BUFFERING and ENDED.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {

        when(mode){
            0-> {
                val state = when (playbackState) {
                    Player.STATE_IDLE -> "ExoPlayer.STATE_IDLE      -"
                    Player.STATE_BUFFERING -> "ExoPlayer.STATE_BUFFERING -"
                    Player.STATE_READY -> {
                        // player is nullable, so the safe calls log null rather than throwing when
                        // there is no player or no video format yet.
                        val player = (fragment as StartUploadFragment).player
                        Log.i("exoplayerstate", "onReadyState:${player?.videoFormat?.peakBitrate} ")
                        "ExoPlayer.STATE_READY     -"
                    }
                    Player.STATE_ENDED -> "ExoPlayer.STATE_ENDED     -"
                    else -> "UNKNOWN_STATE             -"
                }
                Log.i("exoplayerstate", "changed state to $state")
            }
            1 ->{
                val state = when (playbackState) {
                    Player.STATE_IDLE -> "ExoPlayer.STATE_IDLE      -"
                    Player.STATE_BUFFERING -> "ExoPlayer.STATE_BUFFERING -"
                    Player.STATE_READY -> {
                        // Same as mode 0 except for the fragment type the player is read from.
                        val player = (fragment as UploadTestFragment).player
                        Log.i("exoplayerstate", "onReadyState:${player?.videoFormat?.peakBitrate} ")
                        "ExoPlayer.STATE_READY     -"
                    }
                    Player.STATE_ENDED -> "ExoPlayer.STATE_ENDED     -"
                    else -> "UNKNOWN_STATE             -"
                }
                Log.i("exoplayerstate", "changed state to $state")
            }
            else -> {

                val state = when (playbackState) {
                    Player.STATE_IDLE -> "ExoPlayer.STATE_IDLE      -"
                    Player.STATE_BUFFERING -> {
                        val res = fragment as VideoTestFragment
                        val now = res.showSplashAndGetTime()
                        // Buffering is timed from videoStartTime, which this listener never sets,
                        // unlike the testStartTime used for loading.
                        val start = res.videoStartTime
                        // Seconds elapsed, assuming at most one minute boundary was crossed
                        val difference = if (start.minute == now.minute) {
                            now.second - start.second
                        } else {
                            // Example: a start of 10:58:50 and a now of 10:59:05 differ in minute,
                            // so 5 + (60 - 50) = 15. A start of :20 and a now of :45 in the same
                            // minute give 25.
                            now.second + (60 - start.second)
                        }
                        // Each buffering event adds its elapsed seconds, so repeated stalls
                        // accumulate in sampleCount.
                        res.sampleCount += difference
                        Log.i("difference", "onPlaybackStateChanged difference Buffering:$difference")
                        "ExoPlayer.STATE_BUFFERING -"
                    }
                    Player.STATE_READY -> {
                        val res = fragment as VideoTestFragment
                        // Hide ProgressBar and show ExoPlayer
                        res.binding.lavSplash1.clearAnimation()
                        res.binding.lavSplash1.visibility = View.GONE
                        res.binding.lavSplash2.clearAnimation()
                        res.binding.lavSplash2.visibility = View.GONE
                        res.binding.titleView.visibility = View.GONE
                        res.binding.playerContainer.visibility = View.VISIBLE

                        // This is wall-clock milliseconds now, which the activity formats into
                        // hour, minute and second strings. toInt throws if a part is not plain
                        // digits.
                        val testStartTime: Long = Calendar.getInstance().timeInMillis
                        val h = (fragment.activity as MainActivity).formatDate(testStartTime, "hh")
                        val m = (fragment.activity as MainActivity).formatDate(testStartTime, "mm")
                        val s = (fragment.activity as MainActivity).formatDate(testStartTime, "ss")

                        Log.i("difference","startTimeForLoading start time:$h :$m:$s")
                        // testStartTime is replaced on every READY, so the loading check below
                        // always measures from the latest ready point. Only its minute and second
                        // feed the differences here.
                        res.testStartTime = TimeOfDay(h.toInt(),m.toInt(),s.toInt())

                        // statusIndex advances one step per READY: 0 to 1 (720p), 1 to 2 (1440p),
                        // 2 to 3 (2160p), and 3 or any other value back to 0. Every step except 1
                        // posts the ticker.
                        when(res.statusIndex){
                            0 -> {
                                // progressTicker must already be set, because the !! throws
                                // NullPointerException otherwise; the same holds at every later
                                // post.
                                res.mainHandler.postDelayed(res.progressTicker!!, 1000L)
                                res.resolution = "720p"
                                Log.i("videoQuality", "onPlaybackStateChanged: 720p")
                                res.statusIndex = 1
                                (res.binding.loadingThree as ProgressBar).progress  = 100
                            }
                            1 -> {
                                res.resolution = "1440p"
                                Log.i("videoQuality", "onPlaybackStateChanged: 1440p")
                                res.statusIndex = 2
                            }
                            2 -> {
                                res.resolution = "2160p"
                                res.statusIndex = 3
                                // isPlaybackActive is set true only here in this listener, which
                                // arms the stop in onIsLoadingChanged after the 2160p step.
                                res.isPlaybackActive = true
                                Log.i("videoQuality", "onPlaybackStateChanged: 2160p")
                                res.mainHandler.postDelayed(res.progressTicker!!, 1000L)
                            }

                            else -> {
                                // resolution is left as the previous step set it, so after the
                                // 2160p step the log still reports 2160p.
                                res.statusIndex = 0
                                Log.i("videoQuality", "onPlaybackStateChanged: ${res.resolution}")
                                res.mainHandler.postDelayed(res.progressTicker!!, 1000L)

                            }

                        }

                        Log.i("exoplayerstate", "onReadyState:${res.player?.videoFormat?.peakBitrate} ")
                        "ExoPlayer.STATE_READY     -"
                    }
                    Player.STATE_ENDED -> {
                        // Handle the end of the video
                        val res = fragment as VideoTestFragment
                        // ENDED stops the test only while statusIndex is 2, the state left by the
                        // 1440p step. In other states the end is only logged.
                        if (res.statusIndex == 2) {
                            res.shouldStartTest = false
                            res.isPlaybackActive = false
                            res.pausePlayer()
                            res.mainHandler.postDelayed(res.progressTicker!!, 1000L)
                        }
                        "ExoPlayer.STATE_ENDED     -"
                    }
                    else -> "UNKNOWN_STATE             -"
                }
                Log.i("exoplayerstate", "changed state to $state")

            }
        }

    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}
    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}
    override fun onVideoSizeChanged(videoSize: VideoSize) {}
    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    /**
     * Only the video mode reacts, and only when loading begins; false, or modes 0 and 1, change
     * nothing.
     */
    override fun onIsLoadingChanged(isLoading: Boolean) {

        when(mode){
            0 -> {

            }
            1 -> {

            }
            else -> {


                if (isLoading) {
                    val res = fragment as VideoTestFragment
                    val now = res.showSplashAndGetTime()
                    // Loading is timed from the testStartTime written at the last READY.
                    val start = res.testStartTime
                    // Seconds elapsed, assuming at most one minute boundary was crossed
                    val difference = if (start.minute == now.minute) {
                        now.second - start.second
                    } else {
                        // Example: a testStartTime of 12:30:10 and a now of 12:30:25 give 15. That
                        // exceeds 10, so the branch below abandons the test.
                        now.second + (60 - start.second)
                    }
                    // Loading seconds accumulate in averageSpeed, just as buffering seconds
                    // accumulate in sampleCount.
                    res.averageSpeed += difference
                    Log.i("difference", "onPlaybackStateChanged difference Loading:$difference")
                    // More than ten seconds between the last READY and this load abandons the
                    // test: the player pauses, statusIndex becomes 3 and returnToPreviousScreen
                    // runs.
                    if (difference > 10 && difference != 0) {
                        res.shouldStartTest = false
                        res.isPlaybackActive = false
                        res.pausePlayer()
                        res.statusIndex = 3
                        res.returnToPreviousScreen()
                    }
                    // Order matters here: the branch above clears isPlaybackActive, so this branch
                    // runs only for a load within ten seconds while isPlaybackActive is still set.
                    // It then posts the ticker instead of leaving the screen.
                    if (res.isPlaybackActive) {
                        res.shouldStartTest = false
                        res.isPlaybackActive = false
                        res.pausePlayer()
                        res.statusIndex = 3
                        res.mainHandler.postDelayed(res.progressTicker!!, 1000L)
                    }
                }

            }
        }

    }


}
