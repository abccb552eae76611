/*
 * Measures the round-trip time to a fixed list of hosts by running the system ping command once
 * per host, and shows each rounded minimum next to a list of saved servers and an optional native
 * ad. onCreateView binds the layout by hand, registers the back-press callback, feeds the
 * database's server list into gameAdapter and starts pingAllHosts on an IO coroutine.
 * onViewCreated then wires the taps, the adapter listener and the ad. pingAllHosts walks pingHosts
 * in order: it switches to the main thread for labels and pingResults and calls the blocking
 * pingHost off it. isIdle is false from the start of a run until the last host's result is
 * recorded.
 */
package com.gardevex.speedtestnew.ui.fragments

import app.onboarding.PingResultAdapter
import app.ads.InterstitialAds
import app.ads.NativeAdListener as NativeAdCallback
import app.ads.NativeAdHelper
import app.ads.NativeAdStyle
import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.p0_2
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.work.E
import com.facebook.shimmer.ShimmerFrameLayout
import com.fyber.inneractive.sdk.flow.a0_2
import com.google.android.gms.ads.nativead.NativeAd
import com.gardevex.speedtestnew.room.SpeedTestDB
import com.gardevex.speedtestnew.ui.MainActivity
import config.AdConfig
import databinding.FragmentPingBinding
import fragments.CustomGameListener
import app.ui.callbacks.PingFragmentBase
import app.ui.callbacks.PingFragmentAction
import app.ui.callbacks.PingCalculatingCoroutine
import app.ui.callbacks.PingColorTask
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.studioSuffix
import app.speedtest.AppViewModel
import java.io.BufferedReader
import java.io.InputStreamReader
import java.math.BigDecimal
import java.math.RoundingMode

class PingFragment : PingFragmentBase() {

    /**
     * Minimum round-trip time taken from the rtt summary line of the latest ping, as ping prints
     * it; pingHost resets it for each host and returns its rounded value.
     */
    var minRtt = 0.0
    /**
     * Time from the most recent icmp_seq reply line. It is taken from the second-to-last
     * space-separated token, so "... ttl=54 time=12.3 ms" gives 12.3. It is not reset between
     * hosts and is not the returned result.
     */
    var lastRtt = 0.0


    /**
     * Must be set before onViewCreated runs, because that method observes pingGamesData on it and
     * an unset lateinit throws on access.
     */
    lateinit var appViewModel: AppViewModel
    /**
     * Assigned inside the try in onCreateView. If that step throws, it stays unset, which is why
     * onDestroyView checks isInitialized first.
     */
    lateinit var backPressedCallback: OnBackPressedCallback


    lateinit var dialog: AlertDialog

    var adShown = false
    /**
     * Assigned in onCreateView only after every required view is found; every later method reads
     * views through it, so none of them may run before onCreateView.
     */
    lateinit var binding: FragmentPingBinding

    /**
     * Logs the creation event only when the host activity is a MainActivity; any other host logs
     * nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var activity = activity
        if (activity != null) {
            if (activity is MainActivity)
                activity.logEvent("ping_fragment_on_create")
        }
    }

    /**
     * True while no ping run is in progress; pingAllHosts sets it false after starting the refresh
     * animation and back to true after the last host's result is stored.
     */
    var isIdle = true
    /**
     * The "(9)" and "/9" labels count these nine entries, duplicate included, so they must change
     * together with the list. The setting "speedtest.ping.hosts" (a system property, host names
     * separated by commas) replaces the list; unset, the list stays as written.
     */
    private val pingHosts = System.getProperty("speedtest.ping.hosts")?.split(",") ?: arrayListOf(
        "qosping-aws-us-east-1.ol.epicgames.com",
        "dynamodb.ap-northeast-1.amazonaws.com",
        "159.153.0.20",
        "kr-looking-glass.battle.net",
        "dynamodb.cn-north-1.amazonaws.com.cn",
        "dynamodb.ap-southeast-1.amazonaws.com",
        "dynamodb.eu-west-2.amazonaws.com",
        "dynamodb.sa-east-1.amazonaws.com",
        "dynamodb.sa-east-1.amazonaws.com"
    )


    /**
     * Builds the binding, connects the database and back handling, then starts a ping run; every
     * time the view is created, a new run starts.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflated without the container, so the root is not attached here; the fragment manager
        // attaches the returned view.
        val view = layoutInflater.inflate(R.layout.fragment_ping, null, false)

        // Binds every view of the layout; missingId keeps the id of the view that was not found
        var missingId = R.id.add_other_game
        // The block returns null at the first view it cannot find, leaving missingId set to that
        // view's id. Views whose results are discarded must still exist. For example, if
        // R.id.refresh is absent, binding stops there and the exception names that resource.
        val boundViews = run bind@{
            val addOtherGame = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.admob_native_container_main
            val admobNativeContainerMain =
                ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@bind null
            missingId = R.id.all_games
            val allGames = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind null
            missingId = R.id.apex_legend
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = R.id.apex_tx
            val apexTx = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.appbar
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind null
            missingId = R.id.back_ic
            val backIc = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = R.id.battle_Field
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = R.id.battle_field_tx
            val battleFieldTx = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.blizzard
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = R.id.blizzard_tx
            val blizzardTx = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.close_ad
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = R.id.cs_go
            val csGo = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = R.id.cs_go_tx
            val csGoTx = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.custom
            val custom = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = R.id.custom_game_rec
            val customGameRec = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@bind null
            missingId = R.id.custom_tx
            val customTx = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.dota
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = R.id.dota_tx
            val dotaTx = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.drop_down_1
            val dropDown1 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = R.id.drop_down_2
            val dropDown2 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = R.id.epic_game
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = R.id.epic_tx
            val epicTx = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.fortnite
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = R.id.fortnite_tx
            val fortniteTx = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.game_tx
            val gameTx = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.games
            val games = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = R.id.games_layout
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind null
            missingId = R.id.loading_ad
            ViewBindings.findChildViewById<ShimmerFrameLayout>(view, missingId) ?: return@bind null
            missingId = R.id.native_container_main
            val nativeContainerMain =
                ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind null
            missingId = R.id.pubg
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = R.id.pubg_tx
            val pubgTx = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.rainbow_six
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = R.id.rainbow_six_tx
            val rainbowSixTx = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.refresh
            val refresh = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = R.id.view1
            val view1 = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind null
            // The root is cast to ConstraintLayout, and the arguments are passed in the positional
            // order of FragmentPingBinding's constructor.
            FragmentPingBinding(
                view as ConstraintLayout, addOtherGame,
                admobNativeContainerMain, allGames, apexTx, backIc, battleFieldTx,
                blizzardTx, csGo, csGoTx, custom, customGameRec,
                customTx, dotaTx, dropDown1, dropDown2, epicTx,
                fortniteTx, gameTx, games, nativeContainerMain,
                pubgTx, rainbowSixTx, refresh, view1
            )
        }
        // A null result means a view was missing, so the exception message carries the full
        // resource name of missingId, not just the number.
        if (boundViews == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = boundViews

        var activity = activity
        if (activity != null) {
            if (activity is MainActivity) {
                activity.logEvent("ping_frg_oncreatview")
                activity.logScreenEvent("ping_frg_oncreatview")
            }
        }

        // Attached before the database observer below, so the first list it emits reaches an
        // adapter that is already on the RecyclerView.
        binding.customGameRec.adapter = gameAdapter


        // Any failure here is ignored and leaves backPressedCallback unset. Registering with
        // viewLifecycleOwner ties the callback to this view's lifetime.
        try {
            backPressedCallback = p0_2(this, 15)
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                backPressedCallback
            )
        } catch (ex: Exception) {
        }

        // Each server list the DAO emits while the view is alive replaces the adapter's items.
        SpeedTestDB.getInstance(requireContext())
            .pingServerDao()
            .getData()
            .observe(viewLifecycleOwner) { servers ->
                gameAdapter.items = servers
            }

        // pingAllHosts moves to the main thread itself for view work. Any exception in the run
        // reaches the empty handler, which ends the run without reporting it.
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }).launch {
            pingAllHosts()
        }

        return binding.root
    }

    /**
     * Turns off and unregisters the back callback only if it was created, so a view whose
     * registration failed is torn down without error.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        if (::backPressedCallback.isInitialized) {
            backPressedCallback.isEnabled = false // Disable the callback
            backPressedCallback.remove()         // Remove the callback
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the host total before a run replaces it with progress such as "(3/9)".
        binding.gameTx.text =
            studioSuffix(getString(R.string.game), "(9)")
        binding.backIc.E {
            navigateBack()
        }
        binding.refresh.E(PingFragmentAction(this, 1))
        binding.addOtherGame.E(PingFragmentAction(this, 2))
        // Any visibility other than VISIBLE, including INVISIBLE, becomes VISIBLE, so the section
        // alternates between shown and GONE.
        binding.games.E {
            binding.allGames.visibility =
                if (binding.allGames.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.custom.E {
            binding.customGameRec.visibility =
                if (binding.customGameRec.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // gameAdapter is created once per fragment, so the listener is set again for each new
        // view.
        gameAdapter.listener = CustomGameListener(this)

        // Every change to pingGamesData redraws the whole list, not just the changed rows.
        appViewModel.pingGamesData.observe(viewLifecycleOwner) {
            gameAdapter.notifyDataSetChanged()
        }

        val activity = activity
        if (activity is MainActivity) {
            // Three cases: if an ad is ready, show it now; if one is loading, show it when it
            // arrives; otherwise call a0_2.p and check the helper again.
            val nativeAd = NativeAdHelper.nativeAd


            if (nativeAd != null) {

                NativeAdHelper.showNativeAd(
                    nativeAd, activity,
                    binding.nativeContainerMain,
                    binding.admobNativeContainerMain,
                    NativeAdStyle.NATIVE_7B,
                    AdConfig.pingFrgdNtv, AdConfig.pingFrgdNtvL, AdConfig.id
                )

            } else if (NativeAdHelper.isLoading) {

                // The listener shows the ad once it loads. If loading fails, it clears itself and
                // leaves the container unchanged.
                NativeAdHelper.statusListener = object : NativeAdCallback {
                    override fun onAdLoaded(nativeAd: NativeAd) {
                        NativeAdHelper.showNativeAd(
                            nativeAd,
                            activity,
                            binding.nativeContainerMain,
                            binding.admobNativeContainerMain,
                            NativeAdStyle.NATIVE_7B,
                            AdConfig.pingFrgdNtv,
                            AdConfig.pingFrgdNtvL,
                            AdConfig.id
                        )
                    }

                    override fun onAdFailed(message: String) {
                        NativeAdHelper.statusListener = null
                    }
                }

            } else {

                a0_2.p(activity, R.string.native_inner, "getString(...)", activity)

                // The helper is read again after the call above, and the same ready-or-loading
                // checks are repeated.
                val nativeAdFb = NativeAdHelper.nativeAd
                if (nativeAdFb != null) {

                    NativeAdHelper.showNativeAd(
                        nativeAdFb, activity,
                        binding.nativeContainerMain,
                        binding.admobNativeContainerMain,
                        NativeAdStyle.NATIVE_7B,
                        AdConfig.pingFrgdNtv, AdConfig.pingFrgdNtvL, AdConfig.id
                    )

                } else if (NativeAdHelper.isLoading) {

                    NativeAdHelper.statusListener = object : NativeAdCallback {
                        override fun onAdLoaded(nativeAd: NativeAd) {
                            NativeAdHelper.showNativeAd(
                                nativeAd,
                                activity,
                                binding.nativeContainerMain,
                                binding.admobNativeContainerMain,
                                NativeAdStyle.NATIVE_7B,
                                AdConfig.pingFrgdNtv,
                                AdConfig.pingFrgdNtvL,
                                AdConfig.id
                            )
                        }

                        override fun onAdFailed(message: String) {
                            NativeAdHelper.statusListener = null
                        }
                    }

                } else {

                    // Reached only when no ad is ready and none is loading, so the empty ad area
                    // is removed from the layout.
                    binding.nativeContainerMain.visibility = View.GONE

                }
            }
        }
    }

    /**
     * Holds one value per host, in pingHosts order, for the current run. Each value is a rounded
     * minimum, or 0.0 for a host that gave no rtt line. It is cleared only when a run reaches
     * index 0.
     */
    val pingResults = ArrayList<Double>()
    /**
     * Created on first access in onCreateView and kept for the whole fragment, so it outlives each
     * view and is reattached to every new RecyclerView.
     */
    val gameAdapter by lazy { PingResultAdapter() }

    // Shows the interstitial before leaving when it is enabled, otherwise navigates up at once
    fun navigateBack() {
        if (AdConfig.pingFragIntr) {
            val activity = activity
            // If the interstitial is enabled but the host is not a MainActivity, neither branch
            // runs and the screen stays as it is.
            if (activity is MainActivity) {
                val string = getString(R.string.inner_interstitial)
                InterstitialAds.show(activity, string, true, "", object : app.ads.ActionListener { override fun onFinish() {
                    try {
                        // Runs when the interstitial finishes. Any exception from finding the
                        // NavController or navigating is caught and ignored, so the tap has no
                        // effect.
                        findNavController().navigateUp()
                    } catch (e: Exception) {
                    }
                } })
            }
        } else {
            try {
                findNavController().navigateUp()
            } catch (e: Exception) {
            }
        }
    }


    /**
     * Pings hosts one after another, never in parallel. For each host, a main-thread step updates
     * the "(n/9)" label, the blocking pingHost call runs on the caller's dispatcher, and a second
     * main-thread step stores and shows the result.
     */
    suspend fun pingAllHosts() {
        // The rotation starts on the main thread and is cleared only when the last index is
        // stored. With an empty pingHosts the loop never runs, so it keeps spinning and isIdle
        // stays false.
        withContext(Dispatchers.Main) { animateView(R.anim.rotate_speed, binding.refresh) }
        isIdle = false

        for (index in 0 until pingHosts.size) {

            withContext(Dispatchers.Main) {
                // Clearing inside the main-thread block, like every later add, means pingResults
                // is only changed on the main thread.
                if (index == 0) pingResults.clear()
                binding.gameTx.text = studioSuffix(getString(R.string.game), "(${index + 1}/9)")
                PingCalculatingCoroutine(index, this@PingFragment, null).invokeSuspend(Unit)
            }
            // Runs outside withContext(Main) because pingHost blocks until the ping process exits;
            // from onCreateView this is the IO dispatcher.
            val result = pingHost(pingHosts[index])


            withContext(Dispatchers.Main) {
                pingResults.add(result)
                PingColorTask(result, index, this@PingFragment, null).invokeSuspend(Unit)
                // Only the final index ends the run, so for nine hosts the animation stops after
                // the result at index 8 is added.
                if (index == pingHosts.size - 1) {
                    binding.refresh.clearAnimation()
                    isIdle = true
                }
            }

        }
    }

    /**
     * Sends one ping to the host and reads its combined output line by line until the end of the
     * stream, then returns the rounded minRtt. For example, "rtt min/avg/max/mdev =
     * 10.4/12.3/15.0/1.2 ms" splits on "= " to "10.4/12.3/15.0/1.2 ms", whose first field 10.4
     * rounds to 10.0.
     */
    fun pingHost(host: String): Double {
        Log.i("testCheck", "performTest: ping test")
        // Each host starts without a time, so one that does not answer shows none of the host before.
        minRtt = 0.0

        try {
            val pb = ProcessBuilder("ping", "-c 1", host)
            // Error output is merged into the same stream, so messages such as an unknown host
            // arrive as ordinary lines for the checks below.
            pb.redirectErrorStream(true)
            val process = pb.start()
            val outputLines = ArrayList<Double>()
            val bufferedReader = BufferedReader(InputStreamReader(process.inputStream))
            var line = ""
            // line keeps the last non-null line read, so the completion log shows the final output
            // line. At the end of the stream, the loop waits for the process to exit and closes
            // the reader before breaking.
            while (true) {
                val next = bufferedReader.readLine()
                if (next != null) line = next
                if (next == null) {
                    Log.i("TAG", "performTest: complete $line ")
                    process.waitFor()
                    bufferedReader.close()
                    break
                } else {
                    Log.i("TAG", "performTest:line $line ")
                }
                if (line.contains("icmp_seq")) {
                    val parts1 = line.split(" ").toTypedArray()
                    val instantRttStr = parts1[parts1.size - 2].replace("time=", "")
                    lastRtt = instantRttStr.toDouble()
                    Log.i("TAG", "performTest: instantRtt $lastRtt ")

                    outputLines.add(lastRtt)
                }
                if (line.startsWith("rtt ")) {
                    line.split("/").toTypedArray()[4].toDouble()
                    val rttResults = line.split("= ").toTypedArray()
                    val rttStats = rttResults[1].split("/").toTypedArray()
                    minRtt = rttStats[0].toDouble()

                }
                // The packet-loss share is only logged. From "1 packets transmitted, 1 received,
                // 0% packet loss, time 0ms", the text after "received, " and before " packet" is
                // "0%".
                if (line.contains("packet loss")) {
                    val s = line.substringAfter("received, ")
                    val packetLoss = s.substringBefore(" packet")
                    Log.i("custom_test", "run: $packetLoss")
                }
                // Only logs these lines; the returned value still depends only on whether an rtt
                // line was read.
                if (line.contains("Unreachable") || line.contains("Unknown") || line.contains(
                        "%100 packet loss"
                    )
                ) {
                    Log.i("TAG", "performTest: ping unreachable ->\n $line")
                }
            }
        } catch (e: Exception) {
            // Start, read and parse failures all end here. minRtt keeps whatever value it held
            // when the exception was thrown, and that value is still rounded and returned.
            Log.i("TAG", "performTest: ping ", e)
        }
        // Returns minRtt rounded half up to a whole number, so 20.5 becomes 21.0. minRtt is set
        // only by an rtt line, so a call that reads no such line returns 0.0.
        return try {
            // BigDecimal rejects NaN and infinite doubles with an exception, which the catch turns
            // into 0.0.
            var instantBD = BigDecimal(minRtt)
            instantBD = instantBD.setScale(0, RoundingMode.HALF_UP)
            instantBD.toDouble()
        } catch (err: Exception) {
            0.0
        }


    }
    companion object {
        const val SEQUENCE_START = 0
    }


}
