/*
 * Runs a timed video-streaming test screen: it builds its view binding by hand, starts two posted
 * tasks, plays a test video through a player limited to standard definition, and writes the
 * collected figures into the shared view model. When the view is created it records the start time
 * and calls startProgressTicker, which posts one VideoTestTask at once on uiHandler and another
 * after a second on mainHandler. playVideo, showSplashAndGetTime and publishResults are not called
 * within this class. publishResults reads the counter fields, fills appViewModel.videoResult,
 * saves it on the IO dispatcher, then shows an interstitial or navigates. A resume that follows a
 * pause leaves the screen through returnToPreviousScreen, so an interrupted test is abandoned
 * rather than continued.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import app.speedtest.callbacks.ClickActionDispatcher
import app.ads.InterstitialAds
import app.ui.callbacks.FragmentActionCallback
import app.ui.callbacks.FragmentActionRunner
import app.ui.callbacks.HiltVideoTestFragmentBase
import app.ui.callbacks.PlayerEventListener
import app.ui.callbacks.saveSpeedTestCoroutine
import app.ui.callbacks.ServerSearchCallback
import app.ui.callbacks.VideoTestCallback
import app.ui.callbacks.VideoTestTask
import com.gardevex.speedtestnew.ui.MainActivity
import config.AdConfig
import config.VideoTestSource
import app.databinding.PlayerScreenBinding
import kotlinx.coroutines.Dispatchers
import internet.speedmeter.lite.netspeed.internetmeter.R
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Calendar
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import speedtest.model.DebouncedClickListener
import v3.ConsumerObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import time.TimeOfDay
import androidx.media3.common.MediaItem
import app.speedtest.AppViewModel
import app.speedtest.SpeedTestViewModel
import z1.d0_2
import z1.q_2
import androidx.viewbinding.ViewBindings

class VideoTestFragment : HiltVideoTestFragmentBase() {
    /**
     * publishResults copies this unchanged into videoResult.videoQuality, so it stays "480p"
     * unless set elsewhere.
     */
    var resolution = "480p"
    /**
     * publishResults divides this by 4 with integer division: 10 gives "2%", and any value from 0
     * to 3 gives "0%".
     */
    var sampleCount: Int = 0
    /**
     * publishResults divides this by 5 and passes the quotient with 2 to appViewModel.roundTo; for
     * example, 23.7 gives a quotient of 4.74.
     */
    var averageSpeed = 0.0
    /**
     * publishResults stores this as videoResult.fPs without conversion.
     */
    var peakSpeed = 0.0
    /**
     * Both times are set when the view is created, but only videoStartTime is reset by playVideo,
     * so after a video starts testStartTime still holds the moment the screen opened.
     */
    var videoStartTime = TimeOfDay(0, 0, 0)
    var testStartTime = TimeOfDay(0, 0, 0)

    companion object {
        // The flag lives in the companion, so every instance of this fragment shares it; onPause
        // sets it and onResume reads it to decide whether to leave the screen.
        @JvmField
        var wasPaused = false
    }
    /**
     * releasePlayer clears this; nothing in this class sets it to true.
     */
    var isPlaybackActive = false
    lateinit var binding: PlayerScreenBinding
    lateinit var appViewModel: AppViewModel

    lateinit var performTestModel: SpeedTestViewModel
    var backPressedCallback: FragmentActionCallback? = null
    var progressTicker: VideoTestTask? = null


    /**
     * This is null whenever no playback is set up, because pausePlayer and releasePlayer both null
     * it; onResume combines that null check with shouldStartTest before restarting the ticker.
     */
    var player: d0_2? = null
    /**
     * pausePlayer copies these from s() and u(), and releasePlayer puts them back to 0.
     */
    var windowIndex = 0
    var playbackPosition: Long = 0
    /**
     * onViewCreated sets this only when no player exists, and returnToPreviousScreen clears it, so
     * onStart and onResume stop re-posting the ticker after exit.
     */
    var shouldStartTest = false
    /**
     * mainHandler runs the VideoTestTask that startProgressTicker posts with a delay, and
     * uiHandler runs the one it posts at once; every cleanup path clears both.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    var playWhenReady: Boolean = true
    /**
     * Keeping the runnable in a field lets pausePlayer and releasePlayer remove exactly the
     * instance that was last posted on uiHandler.
     */
    var delayedRunnable: Runnable = Runnable {}
    /**
     * With RoundingMode.DOWN set in onCreateView, 3.456 formats as "3.45" and 2.0 as "2", because
     * "#" drops trailing zeros.
     */
    val speedFormat = DecimalFormat("#.##")




    /**
     * The value starts at 3, and releasePlayer sets it back to 3.
     */
    var statusIndex = 3
    /**
     * The four sources differ only in the resolution segment of the path, and none of them is read
     * in this class.
     */
    val url360p = VideoTestSource.url("https://player.vimeo.com/progressive_redirect/playback/720534131/rendition/360p/file.mp4?loc=external&oauth2_token_id=YOUR_TOKEN_ID&signature=YOUR_SIGNATURE")
    val url720p = VideoTestSource.url("https://player.vimeo.com/progressive_redirect/playback/720534131/rendition/720p/file.mp4?loc=external&oauth2_token_id=YOUR_TOKEN_ID&signature=YOUR_SIGNATURE")
    val url1440p = VideoTestSource.url("https://player.vimeo.com/progressive_redirect/playback/720534131/rendition/1440p/file.mp4?loc=external&oauth2_token_id=YOUR_TOKEN_ID&signature=YOUR_SIGNATURE")
    val url2160p = VideoTestSource.url("https://player.vimeo.com/progressive_redirect/playback/720534131/rendition/2160p/file.mp4?loc=external&oauth2_token_id=YOUR_TOKEN_ID&signature=YOUR_SIGNATURE")
    /**
     * One shared instance ensures that the listener attached with k in playVideo is the same
     * object later passed to J.
     */
    val playerListener = PlayerEventListener(this, 2)

    val uiHandler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Analytics are posted only when the host is MainActivity; any other host skips this step.
        activity.let {
            if(it is MainActivity)
                it.postAnalytic("video_test_result_frg_on_create")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent, and its root must be a ConstraintLayout, since
        // it is cast to one when the binding is built.
        val view = layoutInflater.inflate(R.layout.fragment_video_test, null, false)
        // Looks up a view the layout must contain, failing with its resource name when it is missing
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Views that are looked up but not kept are still checked, so a layout that lacks them
        // fails here, before the binding is built.
        findRequired<ConstraintLayout>(R.id.appbar)
        val backIc = findRequired<ImageView>(R.id.back_ic)
        findRequired<ConstraintLayout>(R.id.custom_progress)
        val lavSplash1 = findRequired<ImageView>(R.id.lav_splash1)
        val lavSplash2 = findRequired<ImageView>(R.id.lav_splash2)
        val loadingTx = findRequired<TextView>(R.id.loading_tx)
        val progress2 = findRequired<ProgressBar>(R.id.progress_2)
        val progress3 = findRequired<ProgressBar>(R.id.progress_3)
        val progressStart = findRequired<ProgressBar>(R.id.progress_start)
        findRequired<ConstraintLayout>(R.id.quality)
        findRequired<ImageView>(R.id.start_tick)
        val startTx = findRequired<TextView>(R.id.start_tx)
        val status2 = findRequired<ImageView>(R.id.status_2)
        val status2Tx = findRequired<TextView>(R.id.status_2_tx)
        val status3 = findRequired<ImageView>(R.id.status_3)
        val status3Tx = findRequired<TextView>(R.id.status_3_tx)
        val status4 = findRequired<ImageView>(R.id.status_4)
        val status4Tx = findRequired<TextView>(R.id.status_4_tx)
        val videoTx = findRequired<TextView>(R.id.video_tx)
        val videoView = findRequired<PlayerView>(R.id.video_view)
        val wifiIc = findRequired<ImageView>(R.id.wifi_ic)
        binding = PlayerScreenBinding(
            view as ConstraintLayout, backIc, lavSplash1, lavSplash2, loadingTx, progress2, progress3,
            progressStart, startTx, status2, status2Tx, status3, status3Tx, status4, status4Tx,
            videoTx, videoView, wifiIc
        )
        activity.let {
            if(it is MainActivity) {
                it.postAnalytic("video_test_frg_oncreatview")
                it.postScreenView("video_test_frg_oncreatview")
            }
        }

        // The callback is registered against viewLifecycleOwner, so the dispatcher drops it along
        // with the view; onDestroyView also disables and removes it explicitly.
        try {
            backPressedCallback = FragmentActionCallback(this, 3)
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback!!)
        } catch (e: Exception) {
        }
        binding.subtitleView.isSelected = true
        binding.captionView.isSelected = true
        binding.timeView.isSelected = true
        binding.durationView.isSelected = true
        (binding.skeletonOne as ImageView).setColorFilter(androidx.core.content.ContextCompat.getColor(requireContext(),R.color.hintTextColor))
        (binding.skeletonTwo as ImageView).setColorFilter(androidx.core.content.ContextCompat.getColor(requireContext(),R.color.hintTextColor))
        (binding.skeletonThree as ImageView).setColorFilter(androidx.core.content.ContextCompat.getColor(requireContext(),R.color.hintTextColor))
        Log.i("fragment", "onCreateView: videoTest ")
        speedFormat.roundingMode = RoundingMode.DOWN
        requireContext()
        binding.backIc.setOnClickListener(DebouncedClickListener(600L,"Video Test fragment back clicked", { ClickActionDispatcher(this, 7)(); Unit }))

        try {
            // This observer uses VideoTestCallback variant 1, and onViewCreated adds a second one
            // with variant 0; both stop when viewLifecycleOwner is destroyed.
            appViewModel.videoTestState.observe(viewLifecycleOwner, ConsumerObserver(19, VideoTestCallback(this, 1)))
        } catch (e: java.lang.Exception) {
        }

        (binding.playerContainer as PlayerView).resizeMode = 3
        return binding.root
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing both handlers keeps pending ticker tasks from running after the binding's views
        // are gone.
        mainHandler.removeCallbacksAndMessages(null)
        uiHandler.removeCallbacksAndMessages(null)
        backPressedCallback?.let {
            it.isEnabled = false
            it.remove()
        }
    }

    override fun onPause() {
        super.onPause()
        Log.i("tag", "onPause: $wasPaused")
        // pausePlayer captures the player state before the handlers are cleared, and wasPaused is
        // set last, so the next onResume exits the screen.
        pausePlayer()
        mainHandler.removeCallbacksAndMessages(null)
        uiHandler.removeCallbacksAndMessages(null)
        wasPaused = true
    }

    override fun onResume() {
        super.onResume()
        Log.i("tag", "onResume: $wasPaused")
        // After a pause the test is not resumed and the screen is exited; otherwise the ticker
        // restarts only when there is no player and the test is still wanted.
        if (wasPaused) returnToPreviousScreen()
        if (player == null && shouldStartTest) startProgressTicker()

    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onViewCreated, so on first display startProgressTicker is reached
        // from both methods while shouldStartTest is true.
        if (shouldStartTest) startProgressTicker()
    }

    override fun onStop() {
        super.onStop()
        pausePlayer()
    }

    /**
     * shouldStartTest is cleared first so that lifecycle callbacks fired during the exit do not
     * post the ticker again.
     */
    fun returnToPreviousScreen() {
        try {
            shouldStartTest = false
            releasePlayer()
            mainHandler.removeCallbacksAndMessages(null)
            uiHandler.removeCallbacksAndMessages(null)

            kotlin.jvm.internal.k_2.x(this).n()
        } catch (e: Exception) {
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {

            // shouldStartTest is set only when no player exists, so a view recreated while a
            // player is still held does not restart the ticker from onStart or onResume.
            if (player == null) {
                shouldStartTest = true
            }

            // All three fields are formatted from one timeInMillis so they describe the same
            // instant; if toInt fails, the catch also skips startProgressTicker.
            val calendar = Calendar.getInstance()

            val startTime = (activity as MainActivity).formatDate(calendar.timeInMillis, "hh")
            val startTime2 = (activity as MainActivity).formatDate(calendar.timeInMillis, "mm")
            val startTime3 = (activity as MainActivity).formatDate(calendar.timeInMillis, "ss")
            Log.i("difference", "initializePlayer start time:$startTime :$startTime2:$startTime3")

            videoStartTime = TimeOfDay(
                startTime.toInt(), startTime2.toInt(), startTime3.toInt()
            )
            testStartTime = TimeOfDay(
                startTime.toInt(), startTime2.toInt(), startTime3.toInt()
            )

            startProgressTicker()

        } catch (e: Exception) {
        }

        appViewModel.videoTestState.observe(viewLifecycleOwner, ConsumerObserver(19, VideoTestCallback(this, 0)))
    }

    /**
     * The method fades both splash images, shows them with titleView, hides the player, and
     * returns the current time of day built the same way as in onViewCreated.
     */
    fun showSplashAndGetTime():TimeOfDay{
        animateView(R.anim.fade_out, binding.lavSplash1)
        animateView(R.anim.fade_out, binding.lavSplash2 as ImageView)
        binding.lavSplash1.visibility = View.VISIBLE
        (binding.lavSplash2 as ImageView).visibility = View.VISIBLE
        binding.titleView.visibility = View.VISIBLE
        (binding.playerContainer as PlayerView).visibility = View.GONE

        val calendar = Calendar.getInstance()

        val startTime = (activity as MainActivity).formatDate(calendar.timeInMillis, "hh")
        val startTime2 = (activity as MainActivity).formatDate(calendar.timeInMillis, "mm")
        val startTime3 = (activity as MainActivity).formatDate(calendar.timeInMillis, "ss")
        Log.i("difference", "onPlaybackStateChanged current time function :$startTime :$startTime2:$startTime3")
        return TimeOfDay(
            startTime.toInt(), startTime2.toInt(), startTime3.toInt()
        )
    }




    /**
     * Each call replaces delayedRunnable and progressTicker with new instances, so a later
     * removeCallbacks(delayedRunnable) removes only the most recent uiHandler post.
     */
    fun startProgressTicker() {
        delayedRunnable = VideoTestTask(this, 0)
        uiHandler.post(delayedRunnable)
        progressTicker = VideoTestTask(this, 1)
        mainHandler.postDelayed(progressTicker!!, 1000)
    }


    fun publishResults(){
        val avgSpeed = averageSpeed / 5
        val net = resolution
        val bufferCount = sampleCount / 4

        val wifiManager = requireContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
        val ssid = wifiManager.connectionInfo.ssid

        // videoResult must already hold a value, because !! throws otherwise; after it is filled,
        // the same object is published to pendingVideoResult.
        appViewModel.videoResult.value!!.let {
            it.timestamp = System.currentTimeMillis()
            it.loadTime = appViewModel.roundTo(2,avgSpeed)
            it.buffering = bufferCount.toString() + "%"
            it.videoQuality = net
            it.fPs = peakSpeed
        }

        val model = performTestModel
        // These observers are bound to viewLifecycleOwner, so they only act while this view
        // exists.
        model.ipAddress.observe(viewLifecycleOwner, ConsumerObserver(19, ServerSearchCallback(model, 0)))
        model.textInput.observe(viewLifecycleOwner, ConsumerObserver(19, ServerSearchCallback(model, 1)))
        appViewModel.pendingVideoResult.setValue(appViewModel.videoResult.value!!)
        // Saves the result in the background
        CoroutineScope(Dispatchers.IO).launch { saveSpeedTestCoroutine(this@VideoTestFragment) }

        // The handlers are cleared after the save is launched, so no ticker task fires once
        // results are out.
        mainHandler.removeCallbacksAndMessages(null)
        uiHandler.removeCallbacksAndMessages(null)
        // When interstitials are on, FragmentActionRunner variant 11 is the callback and no
        // navigation happens here; a host other than MainActivity gets neither the ad nor the
        // navigation.
        if (AdConfig.interstitialEnabled) {
            activity.let {
                if (it is MainActivity) {
                    InterstitialAds.showInterstitial(
                        it,
                        getString(R.string.inner_interstitial),
                        true,
                        "",
                        FragmentActionRunner(this, 11)
                    )
                }
            }
        }
        else{
            try {
                // n() and then l() with singleVideoTestFragment run only when h()?.j differs from
                // that id, so a repeated call made while already there changes nothing.
                val isDashboardActive = kotlin.jvm.internal.k_2.x(this).h()?.j == R.id.singleVideoTestFragment
                if (!isDashboardActive) {
                    kotlin.jvm.internal.k_2.x(this).n()
                    kotlin.jvm.internal.k_2.x(this).l(R.id.singleVideoTestFragment, null)
                }
            }
            catch (e:Exception){

            }
        }

    }

    /**
     * playVideo stamps videoStartTime, discards any current player through pausePlayer, and builds
     * a new one bound to the PlayerView.
     */
    fun playVideo(url: String) {
        val calendar = Calendar.getInstance()

        val startTime = (activity as MainActivity).formatDate(calendar.timeInMillis, "hh")
        val startTime2 = (activity as MainActivity).formatDate(calendar.timeInMillis, "mm")
        val startTime3 = (activity as MainActivity).formatDate(calendar.timeInMillis, "ss")
        Log.i("difference", "play video start time:$startTime :$startTime2:$startTime3")

        videoStartTime = TimeOfDay(
            startTime.toInt(), startTime2.toInt(), startTime3.toInt()
        )
        pausePlayer()

        val defaultDataSourceFactory = DefaultTrackSelector(requireContext())
        val parametersBuilder = defaultDataSourceFactory.parameters.buildUpon()
        // setMaxVideoSizeSd caps the track selector at standard-definition sizes, whichever
        // rendition the url names.
        parametersBuilder.setMaxVideoSizeSd()
        defaultDataSourceFactory.setParameters(parametersBuilder.build())

        val playerBuilder = q_2(requireContext())
        playerBuilder.b(defaultDataSourceFactory)
        val newPlayer = playerBuilder.a()
        (binding.playerContainer as PlayerView).player = newPlayer
        newPlayer.j(MediaItem.fromUri(url))
        newPlayer.O(playWhenReady)
        // L receives 0 and 0L, not the windowIndex and playbackPosition saved by pausePlayer,
        // while O does receive the saved playWhenReady.
        newPlayer.L(0, 0L)
        newPlayer.k(playerListener)
        newPlayer.H()
        // player is assigned only after setup finishes, so the previous player, already nulled by
        // pausePlayer, is never reused.
        player = newPlayer
    }


    /**
     * pausePlayer saves position, index and playWhenReady from u(), s() and y() before detaching
     * the listener, then leaves player null even if it already was.
     */
    fun pausePlayer() {
        player?.let {
            // Update playback position and play when ready state
            playbackPosition = it.u()
            windowIndex = it.s()
            playWhenReady = it.y()
            // Remove the delayed callback using the same uiHandler instance
            uiHandler.removeCallbacks(delayedRunnable,null)
            it.J(playerListener)
            it.I()
        }
        player = null
    }
    /**
     * Unlike pausePlayer, this discards the position state and sets playWhenReady back to true; it
     * also hides the player view, clears progressView and resets statusIndex.
     */
    fun releasePlayer() {
        Log.i("difference", "releasePlayerWhenBack: back2 ")
        player?.let {
            playbackPosition = 0L
            windowIndex = 0
            playWhenReady = true
            it.J(playerListener)
            it.I()
            Log.i("difference", "releasePlayerWhenBack: back1 ")
        }
        player = null
        isPlaybackActive = false
        // Remove the delayed callback using the same uiHandler instance
        uiHandler.removeCallbacks(delayedRunnable,null)
        (binding.playerContainer as PlayerView).visibility = View.GONE
        binding.progressView.text = ""
        statusIndex = 3

        Log.i("difference", "releasePlayerWhenBack: back2 ")

    }








}
