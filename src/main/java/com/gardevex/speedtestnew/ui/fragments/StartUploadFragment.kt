/*
 * Shows a chosen upload video's duration and a native ad, and sets up back and click handling for
 * the start-upload screen. onCreateView reads the duration from the file held in the companion's
 * uploadFile and turns it into an HH:mm:ss string. Only when that string is not zero does it wrap
 * the file in uploadVid, which in turn gates the background upload coroutine and the duration
 * label. The ad comes from NativeAdHelper's cached ad; if none is cached, a StartUploadAdListener
 * is registered while one loads, or else the container is hidden. onDestroyView saves the player's
 * position, item index and play flag into fields before releasing it, and detaches the back
 * callback.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.work.b_2
import com.fyber.inneractive.sdk.flow.a0_2
import com.gardevex.speedtestnew.ui.MainActivity
import app.ads.NativeAdHelper
import app.ads.NativeAdStyle
import databinding.StartUploadBinding
import app.ui.callbacks.CoroutineErrorHandler
import app.ui.callbacks.FragmentActionCallback
import app.ui.callbacks.PlayerEventListener
import app.ui.callbacks.StartUploadAdListener
import app.ui.callbacks.startUploadCoroutine
import app.ui.callbacks.UploadClickAction
import speedtest.model.UploadVideo
import config.AdConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import internet.speedmeter.lite.netspeed.internetmeter.R
import java.io.File

class StartUploadFragment : Fragment() {
    /**
     * Rebuilt on each onCreateView from a fresh inflation, so it always refers to the current
     * view.
     */
    lateinit var binding: StartUploadBinding
    lateinit var backPressedCallback: FragmentActionCallback
    /**
     * Assigned only when the file has a readable, non-zero duration; code reading it checks
     * isInitialized first.
     */
    lateinit var uploadVid: UploadVideo

    /**
     * Playback state is copied from the player in onDestroyView so that it outlives the released
     * player instance.
     */
    var mediaItemIndex: Int = 0
    var contentPosition: Long = 0L
    var player: ExoPlayer? = null
    var playWhenReady = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let { if (it is MainActivity) it.postAnalytic("start_upload_frg_on_create") }
    }

    /**
     * Built with this fragment and variant 0; UploadTestFragment builds the same listener type
     * with 1.
     */
    val eventListener: Player.Listener = PlayerEventListener(this, 0)

    companion object {
        // Must be assigned before onCreateView runs; reading it unassigned throws
        // UninitializedPropertyAccessException.
        lateinit var uploadFile: File
        // Exposed as a plain static field, so other classes can read it without a fragment
        // instance; UploadTestFragment reads it to show the thumbnail and duration.
        @JvmField
        var sharedUploadVideo: UploadVideo? = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // Inflated without a parent, so layout params from a container are not applied to the
        // root.
        binding = StartUploadBinding.bind(layoutInflater.inflate(R.layout.fragment_start_upload, null, false))
        activity?.let { it ->
            if (it is MainActivity) {
                it.postAnalytic("start_upload_frg_oncreatview")
                it.postScreenView("start_upload_frg_oncreatview")
            }
        }

        try {
            // Registered against viewLifecycleOwner, so the dispatcher drops it when the view is
            // destroyed; an exception here is swallowed and leaves backPressedCallback unassigned,
            // which onDestroyView guards against.
            backPressedCallback = FragmentActionCallback(this, 0)
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                backPressedCallback
            )
        } catch (_: Exception) {

        }

        var durationMillis = 0L
        val context = requireContext()

        // read the video duration (in ms) from the file's metadata
        if (uploadFile.exists()) {
            // Released in finally so the native retriever is freed even when setDataSource or
            // parsing throws; on any failure durationMillis stays 0.
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(context, Uri.parse(uploadFile.absolutePath))
                // A missing key or non-numeric text both give 0, which skips the formatting block
                // below.
                durationMillis =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                        ?: 0L
            } catch (_: Exception) {
            } finally {
                retriever.release()
            }
        }

        if (durationMillis > 0L) {
            // Whole seconds are formatted as a UTC time of day, e.g. 125400 ms becomes 125 s and
            // "00:02:05"; UTC keeps the local offset from shifting the hours.
            val formattedDuration = (durationMillis / 1000).let {
                java.text.SimpleDateFormat("HH:mm:ss").apply {
                    timeZone = java.util.TimeZone.getTimeZone("UTC")
                }.format(java.util.Date(it.toLong() * 1000))
            }
            // A clip under one second, e.g. 800 ms, truncates to 0 s and formats as "00:00:00", so
            // uploadVid stays unassigned.
            if (!formattedDuration.contains("00:00:00")) {
                uploadVid = UploadVideo(file = uploadFile, videoDuration = formattedDuration)
            }
        }

        activity?.let {
            if (it is MainActivity) {
                val nativeAd = NativeAdHelper.innerNativeAd
                if (nativeAd != null) {
                    NativeAdHelper.populateNativeAdView(
                        nativeAd = nativeAd, context = it,
                        container = binding.nativeContainerMain,
                        adFrame = binding.admobNativeContainerMain,
                        style = NativeAdStyle.NATIVE_7B,
                        radius = AdConfig.nativeAdPrimary,
                        color = AdConfig.nativeAdSecondary,
                        textColor = AdConfig.nativeAdTertiary
                    )
                } else if (NativeAdHelper.innerLoading) {
                    // No ad is cached yet but one is loading, so the listener receives it later;
                    // variant 0 marks this first check.
                    NativeAdHelper.statusListener = StartUploadAdListener(it, this, 0)
                } else {
                    a0_2.p(it, R.string.native_inner, "getString(...)", it)
                    // The cache and loading flag are read again after the call above; if both are
                    // still empty, the ad area is hidden.
                    val innerNativeAd = NativeAdHelper.innerNativeAd
                    if (innerNativeAd != null) {
                        NativeAdHelper.populateNativeAdView(
                            nativeAd = innerNativeAd, context = it,
                            container = binding.nativeContainerMain,
                            adFrame = binding.admobNativeContainerMain,
                            style = NativeAdStyle.NATIVE_7B,
                            radius = AdConfig.nativeAdPrimary,
                            color = AdConfig.nativeAdSecondary,
                            textColor = AdConfig.nativeAdTertiary
                        )
                    } else if (NativeAdHelper.innerLoading) {
                        NativeAdHelper.statusListener = StartUploadAdListener(it, this, 1)
                    } else {
                        binding.nativeContainerMain.visibility = View.GONE
                    }
                }
            }
        }

        b_2.E(binding.backIc, null, null, 0L, UploadClickAction(this, 0), 7)

        // The upload coroutine starts on the IO dispatcher, with CoroutineErrorHandler(2) in its
        // context, only when a valid video was found above; the label is set on the main thread
        // without waiting for it.
        if (::uploadVid.isInitialized) {
            CoroutineScope(Dispatchers.IO + CoroutineErrorHandler(2)).launch { startUploadCoroutine(this@StartUploadFragment).invoke() }
            binding.videoDuration.text = uploadVid.videoDuration
        }

        b_2.E(binding.start, null, null, 0L, UploadClickAction(this, 1), 7)
        b_2.E(binding.video, null, null, 0L, UploadClickAction(this, 2), 7)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Position, item index and play flag are read before release, and player is then cleared
        // so nothing reuses the released instance.
        player?.let { exoPlayer ->
            contentPosition = exoPlayer.contentPosition
            mediaItemIndex = exoPlayer.currentMediaItemIndex
            playWhenReady = exoPlayer.playWhenReady
            exoPlayer.release()
        }
        player = null
        // Guarded because the try block in onCreateView can leave the callback unassigned;
        // disabling and removing it stops back presses reaching this fragment.
        if (::backPressedCallback.isInitialized) {
            backPressedCallback.let {
                it.isEnabled = false
                it.remove()
            }
        }
    }
}
