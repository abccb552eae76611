/*
 * Hosts the app's main screen: it applies locale, theme and font scale before the layout appears,
 * wires bottom navigation to the nav host, and tracks connectivity through a network callback, a
 * broadcast receiver and isNetworkConnected. Settings changes arrive through
 * onSharedPreferenceChanged, which compares theme and locale against the MainReload snapshot and
 * either rebuilds settings or just restarts the scan. A banner ad is built on demand and kept in
 * the companion, so it outlives the activity. Analytics events go through postAnalytic and
 * postScreenView, which share a lazily created FirebaseAnalytics instance and the key rules in
 * toAnalyticsKey.
 */
package com.gardevex.speedtestnew.ui

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.view.menu.MenuBuilder
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging

import internet.speedmeter.lite.netspeed.internetmeter.R
import internet.speedmeter.lite.netspeed.internetmeter.databinding.ActivityMainBinding

import access.PermissionState
import appconfig.AppSettings
import appconfig.MainReload
import display.AdController
import app.speedtest.callbacks.loadInstalledApps
import menu.MenuAction
import permission.VideoTestFailedBinding
import config.AdConfig
import prefs.AppPreferences
import prefs.SpeedRepository
import receiver.ConnectionReceiver
import app.speedtest.callbacks.InjectableActivity
import app.speedtest.callbacks.LocationSettingsCallback
import app.speedtest.callbacks.BottomNavController
import app.speedtest.callbacks.NetworkStateCallback
import app.speedtest.callbacks.performTest
import speedtest.DownloadTest
import speedtest.UploadTest
import app.speedtest.AppViewModel
import app.speedtest.SpeedTestViewModel
import app.wifi.WifiBand

import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainActivity : InjectableActivity(1), SharedPreferences.OnSharedPreferenceChangeListener {
    val appLabel: String by lazy { getString(R.string.app_name) }

    companion object {
        /**
         * Read and reset to false by attachBaseContext, so each flag affects only the next context
         * attach.
         */
        var restartPending: Boolean = false
        var localeChangePending: Boolean = false
        var isCreated = false
        /**
         * Held in the companion, so a banner built by one activity instance is still seen by
         * isAdRequested in the next.
         */
        var bannerAd: AdView? = null

        /**
         * Assigned in onCreate, so reading it before any activity has been created throws.
         */
        lateinit var instance: MainActivity
        var logEnabled = true
        var firebaseAnalytics: FirebaseAnalytics? = null

        /**
         * Builds an English-locale Calendar at the given epoch milliseconds and renders it with
         * the Android DateFormat pattern, so the output follows the pattern and not the device
         * locale's calendar.
         */
        fun formatDate(title: Long, format: String): String {
            val calendar = Calendar.getInstance(Locale.ENGLISH)
            calendar.setTimeInMillis(title)
            return DateFormat.format(format, calendar).toString()
        }

        /**
         * Only the first character is changed, e.g. "wifi" becomes "Wifi"; an input that already
         * starts upper case comes back unchanged, and an empty input gives "".
         */
        fun capitalize(s: String): String {
            if (s.isEmpty()) return ""
            val first = s[0]
            return if (Character.isUpperCase(first)) s else Character.toUpperCase(first) + s.substring(
                1
            )
        }

        // Firebase keys are limited to 40 characters.
        fun toAnalyticsKey(input: String): String {
            // Underscores are removed only when the underscored form exceeds 40; e.g. 45
            // characters with 5 spaces become 40 after stripping and need no cut, while longer
            // input is cut to its first 40 characters before lowercasing.
            var input = input
            input = input.replace(" ", "_")
            if (input.length > 40) {
                input = input.replace("_", "")
                if (input.length > 40) input =
                    input.substring(0, if (input.length > 40) 40 else input.length)
            }
            return input.lowercase(Locale.ROOT)
        }
    }

    var lastLanguage: String = ""

    lateinit var binding: ActivityMainBinding
    lateinit var mainReload: MainReload

    val networkCallback = NetworkStateCallback(this)

    private val connectionReceiver = ConnectionReceiver()

    var dialogShowing = false
    lateinit var permissionService: VideoTestFailedBinding

    lateinit var optionMenu: SpeedRepository
    lateinit var downloadTest: DownloadTest
    lateinit var uploadTest: UploadTest
    lateinit var preferences: AppPreferences
    var bannerLoaded: Boolean = false
    lateinit var connectivityManager: ConnectivityManager
    lateinit var performTestModel : SpeedTestViewModel
    lateinit var appViewModel : AppViewModel
    var listener: ValuesChangeListener? = null
    val isAdRequested: Boolean get() = bannerAd != null
    /**
     * Looked up from the fragment manager on each access, so it reflects the current nav host
     * rather than a cached controller.
     */
    val navControllerOuter: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * Receives three booleans at once; the only holder is the nullable listener field.
     */
    fun interface ValuesChangeListener {
        fun update(values: Triple<Boolean, Boolean, Boolean>)
    }

    fun formatDate(time: Long, format: String) = Companion.formatDate(time, format)

    /**
     * Besides returning the result, every branch passes it to appViewModel.connectionState. Wi-Fi,
     * cellular and ethernet also pass a label to performTestModel.textInput, and to
     * appViewModel.networkLive whether the connection is Wi-Fi. With no active
     * network the capabilities are null and the result is false.
     */
    fun isNetworkConnected(): Boolean {
        // Uses only the active network; other connected networks are ignored.
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetwork
        val capabilities = cm.getNetworkCapabilities(activeNetwork)

        return when {
            capabilities == null -> {
                appViewModel.connectionState.setValue(false)
                false
            }
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                // textInput is posted asynchronously while the other LiveData use setValue, which
                // runs synchronously and must be called on the main thread, so this method must be
                // too.
                performTestModel.textInput.postValue("Wifi")
                appViewModel.connectionState.setValue(true)
                appViewModel.networkLive.setValue(true)
                true
            }
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                performTestModel.textInput.postValue("Mobile")
                appViewModel.connectionState.setValue(true)
                appViewModel.networkLive.setValue(false)
                true
            }
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                // Ethernet is labelled and flagged the same way as cellular, so networkLive is
                // true only for Wi-Fi.
                performTestModel.textInput.postValue("Mobile")
                appViewModel.connectionState.setValue(true)
                appViewModel.networkLive.setValue(false)
                true
            }
            else -> {
                appViewModel.connectionState.setValue(false)
                false
            }
        }
    }

    public override fun attachBaseContext(newBase: Context?) {
        if (newBase == null) {
            // Just call the super, there's nothing to do with language
            super.attachBaseContext(newBase)
        } else {

            // Both pending flags lead to the same locale attach; the flag is cleared first so a
            // later attach takes the plain path.
            if (restartPending) {
                val pref = AppPreferences(newBase)
                restartPending = false
                attachLocale(newBase, pref.language)
            }else if(localeChangePending) {
                val pref = AppPreferences(newBase)
                localeChangePending = false
                attachLocale(newBase, pref.language)
            }else{
                attachLocale(newBase, AppPreferences(newBase).language)

                try {
                    super.attachBaseContext(newBase)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    public override fun onCreate(savedInstanceState: Bundle?) {
        Log.i("MAIN_ACTIVITY_TAG", "onCreate: inside main activity onCreate $logEnabled")
        super.onCreate(savedInstanceState)
        isCreated = true
        postAnalytic("main_activity_on_create")
        // Large and extra-large screen size classes count as tablets for the layout settings.
        val screenLayout = getResources().getConfiguration().screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        val isTablet = screenLayout == Configuration.SCREENLAYOUT_SIZE_LARGE || screenLayout == Configuration.SCREENLAYOUT_SIZE_XLARGE
        AppSettings.applyScreenLayout(this, isTablet)
        val prefHelper = AppSettings.settingsHelper()
        prefHelper.setDefaultValues()
        // Runs before the MainReload snapshot is taken, so the band labels already match the
        // current country code.
        refreshThemeSettings()
        mainReload = MainReload(prefHelper)
        enableEdgeToEdge()


        binding = ActivityMainBinding.inflate(getLayoutInflater())

        // 0: follow system, 1: light, 2: dark
        when (preferences.themeMode) {
            // Follow-system mode still records the current dark or light state, read from the
            // night bits of uiMode, so the status bar and settings agree with what is shown now.
            0 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

                val uiMode = resources.configuration.uiMode
                if ((uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                    prefHelper.setDarkTheme(true)
                    AdController.setStatusBarColor(this, true, R.color.top_bg_color)
                } else {
                    prefHelper.setDarkTheme(false)
                    AdController.setStatusBarColor(this, false, R.color.top_bg_color)
                }
            }

            1 -> {
                prefHelper.setDarkTheme(false)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                AdController.setStatusBarColor(this, false, R.color.top_bg_color)
            }

            2 -> {
                prefHelper.setDarkTheme(true)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                AdController.setStatusBarColor(this, true, R.color.top_bg_color)
            }
        }

        val view = binding.getRoot()
        setContentView(view)

        val configuration = getResources().getConfiguration()
        // Font scale is capped at 0.9; with density 2.0 the scaled density becomes 0.9 × 2.0 =
        // 1.8, so larger system text sizes render as 0.9.
        if (configuration.fontScale > 0.9) {
            configuration.fontScale = 0.9f
            val metrics: DisplayMetrics = getResources().getDisplayMetrics()

            val wm = getBaseContext().getSystemService(WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(metrics)
            metrics.scaledDensity = configuration.fontScale * metrics.density
            getBaseContext().getResources().updateConfiguration(configuration, metrics)
        }

        val metrics = DisplayMetrics()
        getWindowManager().getDefaultDisplay().getMetrics(metrics)
        instance = this

        // Taken from the application context and used later by onResume and onPause to register
        // and unregister networkCallback.
        connectivityManager =
            getApplication().getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

        binding.bottomNavigation.setupWithNavController(navController)
        // BottomNavController reacts to each destination change, after the bottom bar is bound to
        // the same controller.
        navController.addOnDestinationChangedListener(BottomNavController(this))

        // Needs binding and performTestModel in place, because it calls isNetworkConnected and
        // touches the banner views.
        applyBannerAd()


        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        }

        val messaging = FirebaseMessaging.getInstance()
        val p0 = this.getPackageName()
        // The device subscribes to a messaging topic named after the app's package name.
        messaging.subscribeToTopic(p0)

        if (isNetworkConnected()) {
            // A test restart is asked for only when isNetworkConnected finds Wi-Fi, cellular or
            // ethernet; that call also fills the connection LiveData.
            performTestModel.restartTest()
        }
        GlobalScope.launch {
            AppSettings.managePackages(this@MainActivity)
        }

        // From here on, every settings change goes to onSharedPreferenceChanged.
        prefHelper.settings.sharedPreferences().registerOnSharedPreferenceChangeListener(this)

        // Must exist before onCreateOptionsMenu, which hands the inflated menu to it.
        optionMenu = SpeedRepository(8)
        lifecycleScope.launch(Dispatchers.IO) { loadInstalledApps(this@MainActivity) }

        // onStart reads this object's state, and onStart runs only after onCreate, so it is set by
        // then.
        permissionService = VideoTestFailedBinding(this)

         val intentFilter = IntentFilter().apply {
             addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION)
             addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
             addAction("connected")
         }

         try {
             // From API 33 a receiver's export flag must be given; RECEIVER_NOT_EXPORTED limits
             // delivery to broadcasts from this app or the system. Registration failures are
             // swallowed, which is why onDestroy guards its unregister.
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                 ContextCompat.registerReceiver(
                     this@MainActivity,
                     connectionReceiver,
                     intentFilter,
                     ContextCompat.RECEIVER_NOT_EXPORTED,
                 )
             } else {
                 registerReceiver(
                     connectionReceiver,
                     intentFilter
                 )
             }
         } catch (_: Exception) {
         }
    }

    fun applyBannerAd() {
        // A banner is built only when ads are enabled, not removed, and a connection exists;
        // otherwise the banner area is hidden. Each call creates a new AdView and replaces
        // whatever the container held.
        if (AdConfig.adsEnabled && !AdConfig.adsRemoved && isNetworkConnected()) {
            bannerAd = AdView(this)
            binding.adViewContainer.removeAllViews()
            binding.adViewContainer.addView(bannerAd)
            bannerAd?.setAdUnitId(getResources().getString(R.string.collapse_banner))
            Log.i("BANNER_AD_LOG", "loading banner ad with id ${bannerAd?.adUnitId} ")

            val defaultDisplay = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            defaultDisplay.getMetrics(outMetrics)

            // The adaptive size needs width in dp, e.g. 1080 px at density 2.75 gives 392.
            val adWidth = (outMetrics.widthPixels / outMetrics.density).toInt()

            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
            if (adSize != null) {
                bannerAd?.setAdSize(adSize)
            }

            binding.bannerLayout.visibility = View.VISIBLE

            val bundle = Bundle()
            bundle.putString("collapsible", "bottom")

            val adRequest = AdRequest.Builder().build()
            bannerAd?.loadAd(adRequest)

            bannerAd?.adListener = object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    Log.i("BANNER_AD_LOG", "onAdClosed: ")
                }

                // A failed load hides the whole banner area and leaves bannerLoaded false, so
                // showAdToUser will not show it.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    bannerLoaded = false
                    Log.i("BANNER_AD_LOG", "onAdFailedToLoad: " + adError.getMessage())
                    binding.bannerLayout.visibility = View.GONE
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    Log.i("BANNER_AD_LOG", "onAdImpression: ")
                }

                // The loading label is hidden only once an ad arrives; bannerLoaded gates
                // showAdToUser.
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    bannerLoaded = true
                    Log.i("BANNER_AD_LOG", "onAdLoaded: ")
                    binding.tvLoadingAd.visibility = View.GONE
                }

                override fun onAdOpened() {
                    super.onAdOpened()

                    Log.i("BANNER_AD_LOG", "onAdOpened: ")
                }
            }
        } else {
            binding.bannerLayout.visibility = View.GONE
        }
    }

    fun refreshAds() {
        // Reuses an existing banner if one was ever requested, otherwise tries to build one now.
        if (isAdRequested) showAdToUser() else applyBannerAd()
    }

    fun showAdToUser() {
        if (bannerLoaded) binding.bannerContainer.visibility = View.VISIBLE
    }

    fun hideBottomBar(hide: Boolean) {
        binding.bottomNavigation.visibility = if (hide) View.GONE else View.VISIBLE
    }

    fun hideBottomNavigationBar() = hideBottomBar(true)

    fun navigateTool(destinationId: Int, args: Bundle) {
        try {
            // NavController throws IllegalArgumentException when the destination cannot be reached
            // from the current one; that case is logged and the navigation is dropped.
            navControllerOuter.navigate(destinationId, args)
        } catch (e: IllegalArgumentException) {
            Log.e("MAIN_ACTIVITY_TAG", "navigateTool: " + e.message)
        }
    }

    // A fresh dashboard replaces the one on the back stack; otherwise the stack is popped back to it.
    fun navigateToDashboard(createHomeFragment: Boolean) {
        if (createHomeFragment) {
            // Inclusive popUpTo removes the existing home entry and everything above it before the
            // new one is pushed, so only one home stays on the stack.
            navControllerOuter.navigate(R.id.myHomeFragment, null, NavOptions.Builder().setPopUpTo(R.id.myHomeFragment, true).build())
        } else {
            navControllerOuter.popBackStack(R.id.myHomeFragment, false)
        }
    }

    /**
     * Runs the shared speed test for the given URL with an empty completion callback.
     */
    suspend fun handleStartButtonSpeedTest(url: String) = performTest(this, url) {}

     fun applyStatusBarTheme() {
         val uiMode = resources.configuration.uiMode
         // Uses the configuration's current night bits, so it follows the active mode rather than
         // the saved theme setting.
         val isDarkMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

         AdController.setStatusBarColor(this, isDarkMode, R.color.top_bg_color)
    }

     // Rebuilds the Wi-Fi band labels when the country code changes.
     fun refreshThemeSettings() {
        val currentCountry = AppSettings.settingsHelper().countryCode
        // lastLanguage holds the last country code used, so repeat calls with the same code skip
        // the rebuild.
        if (currentCountry != lastLanguage) {
            val wifiMap = AppSettings.wifiBandMap()
            val i = WifiBand.values()
            for (band in i) {
                (wifiMap.c as MutableMap<Any?, Any?>).put(band, band.formatter.message(currentCountry))
            }
            lastLanguage = currentCountry
        }
    }

    fun showNoInternetDialog() {
        // The flag stops a second dialog from opening while one is up; it is cleared by Resume or
        // by any failure to show.
        if (dialogShowing) return
        dialogShowing = true

        val dialogView =
            LayoutInflater.from(this).inflate(R.layout.dialog_no_internet, null)

        try {
            val alertDialog = AlertDialog.Builder(this).create()

            alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog.setView(dialogView)
            // Not cancelable, so the user must pick Resume, which closes only the dialog, or Exit,
            // which finishes the activity.
            alertDialog.setCancelable(false)

            val resume = dialogView.findViewById<AppCompatButton>(R.id.btn_resume)
            val exit = dialogView.findViewById<AppCompatButton>(R.id.btn_exit)
            resume.setOnClickListener {
                alertDialog.dismiss()
                dialogShowing = false
            }
            exit.setOnClickListener { finish() }

            alertDialog.show()
        } catch (_: RuntimeException) {
            dialogShowing = false
            val errorMsg = getString(R.string.check_your_connection)
            showErrorMessage(errorMsg)
        } catch (e: Exception) {
            dialogShowing = false
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val optionMenu1 = optionMenu
        this.getMenuInflater().inflate(R.menu.optionmenu, menu)
        // Gives the menu to SpeedRepository so items can be changed later outside this callback.
        optionMenu1.menu = menu
        try {
            (menu as MenuBuilder).setOptionalIconsVisible(true)
        } catch (e: Exception) {}
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.getItemId()
        var action = MenuAction.NO_ACTION
        // Linear search over MenuAction by item id; an unmatched id falls back to NO_ACTION, and
        // the item is always reported as handled.
        for (candidate in MenuAction.values()) {
            if (candidate.itemId == itemId) {
                action = candidate
                break
            }
        }
        action.onSelected.invoke()
        return true
    }


    override fun onDestroy() {
        super.onDestroy()
        try {
            // Wrapped because registration in onCreate may have failed silently, and unregistering
            // an unknown receiver throws.
            unregisterReceiver(connectionReceiver)
        } catch (ignored: Exception) {
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // The activity finishes unless this exact request code comes back with its first result
        // granted; any other code also finishes it, and only the first result is checked.
        if (!(requestCode == 1193040 &&
                    grantResults.isNotEmpty() &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED)
        ) {
            finish()
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStart() {
        super.onStart()
        if ((permissionService.state as PermissionState).hasPermissions()) {
            // Reschedule the scan task to run right away.
            val scanTask = AppSettings.scanManager().scanTask()
            val handler = scanTask.handler
            // Removing pending runs first, so at most one copy of the scan task is queued; it is
            // then posted to run after 1 ms with scheduled set to match.
            handler.removeCallbacks(scanTask)
            scanTask.scheduled = false
            handler.postDelayed(scanTask, 1L)
            scanTask.scheduled = true
        } else {
            val state = permissionService.state as PermissionState
            if (!state.hasPermissions()) {
                state.activity.isFinishing
            }
        }
    }

    fun attachLocale(context: Context, language: String?) {
        // A null language keeps the incoming context as is; otherwise the locale becomes the
        // process default and the base context gets a configuration carrying it.
        val locale = language?.let { Locale(it) }
        if (locale != null) {
            Locale.setDefault(locale)
            val config = context.resources.configuration
            config.setLocale(locale)
            val newCtx = context.createConfigurationContext(config)
            super.attachBaseContext(newCtx)
        } else {
            super.attachBaseContext(context)
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the callback is registered only while the activity is in the
        // foreground; unregistering a callback that was never registered throws.
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
    override fun onResume() {
        super.onResume()
        // A default request with no added transports or capabilities.
        val requestBuilder = NetworkRequest.Builder()
        connectivityManager.registerNetworkCallback(requestBuilder.build(), networkCallback)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        Log.d("graph_behave", "onSharedPreferenceChanged: true")
        val p = mainReload
        val prefs = AppSettings.settingsHelper()

        val theme = prefs.theme
        // Theme and locale are compared with the MainReload snapshot, and the locale only when the
        // theme is unchanged; if the theme changed, the OR below is already true, so the default
        // of true has no effect.
        val isThemeChanged = p.theme != theme
        if (isThemeChanged) p.theme = theme

        var isLocaleChanged = true
        if (!isThemeChanged) {
            val locale = prefs.locale
            isLocaleChanged = p.locale != locale
            if (isLocaleChanged) p.locale = locale
        }

        if (isThemeChanged || isLocaleChanged) {
            // On a theme or locale change the scan stops, the layout and defaults are applied
            // again, a new snapshot is taken and the listener is registered again on the helper's
            // preferences before the scan is rescheduled.
            AppSettings.scanManager().stopScan()

            val isLargeScreen = (resources.configuration.screenLayout and
                    Configuration.SCREENLAYOUT_SIZE_MASK) in
                    intArrayOf(Configuration.SCREENLAYOUT_SIZE_LARGE, Configuration.SCREENLAYOUT_SIZE_XLARGE)
            AppSettings.applyScreenLayout(this, isLargeScreen)

            val prefsHelper = AppSettings.settingsHelper()
            prefsHelper.setDefaultValues()
            refreshThemeSettings()
            mainReload = MainReload(prefsHelper)
            prefsHelper.settings.sharedPreferences().registerOnSharedPreferenceChangeListener(this)
            if ((permissionService.state as PermissionState).hasPermissions()) {
                // Reschedule the scan task to run right away.
                val scanTask = AppSettings.scanManager().scanTask()
                val handler = scanTask.handler
                handler.removeCallbacks(scanTask)
                scanTask.scheduled = false
                handler.postDelayed(scanTask, 1L)
                scanTask.scheduled = true
            } else {
                val state = permissionService.state as PermissionState
                if (!state.hasPermissions()) {
                    state.activity.isFinishing
                }
            }
        } else {
            // Any other key change reloads installed apps in the background, refreshes the band
            // labels and restarts the scan.
            lifecycleScope.launch(Dispatchers.IO) { loadInstalledApps(this@MainActivity) }
            refreshThemeSettings()
            AppSettings.scanManager().restartScan()
        }
    }

    fun showToast(message: String) = showErrorMessage(message)

    fun logEvent(name: String) = postAnalytic(name)

    fun logScreenEvent(name: String) = postScreenView(name)

    fun showErrorMessage(message: String) {
        // Posted to the main dispatcher so callers on any thread can show a toast.
        CoroutineScope(Dispatchers.Main).launch {
            Toast.makeText(this@MainActivity, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun requestLocationSettings(activity: Activity) {
        try {
            // High-accuracy request with a 60 s interval and a 50 s fastest interval, used only to
            // check whether current location settings meet it.
            val locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(60000L)
                .setFastestInterval(50000L)

            // Create LocationSettingsRequest with the location request
            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true)

            val client = LocationServices.getSettingsClient(activity)

            // Check if location settings are satisfied
            val task = client.checkLocationSettings(builder.build())

            // The result goes to LocationSettingsCallback, which needs a FragmentActivity; a
            // failed cast or any other exception is swallowed, and no check is made.
            task.addOnCompleteListener(LocationSettingsCallback(activity as FragmentActivity, 0))
        } catch (e: Exception) {
        }
    }

    override fun onStop() {
        val mgr = AppSettings.scanManager()
        // The scan is stopped before super.onStop, matching the reschedule in onStart.
        mgr.stopScan()
        super.onStop()
    }


    fun postScreenView(screenName: String) {
        val lowerCase = screenName.lowercase(Locale.ROOT)
        val bundle = Bundle()

        // The bundle holds the lowercased raw name and its key form, each as both key and value;
        // e.g. "Main Screen" gives "main screen" and "main_screen".
        bundle.putString(lowerCase, lowerCase)
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        }
        val firebaseScreen = toAnalyticsKey(screenName)
        bundle.putString(firebaseScreen, firebaseScreen)
        // Logged under the standard screen_view event, while postAnalytic uses the key form itself
        // as the event name.
        firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        android.util.Log.i("ANAL_TAG", "postAnalytic:$firebaseScreen")
    }

    fun postAnalytic(screenName: String) {
        val lowerCase = screenName.lowercase(Locale.ROOT)
        val bundle = Bundle()

        bundle.putString(lowerCase, lowerCase)
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        }
        val firebaseScreen = toAnalyticsKey(screenName)
        bundle.putString(firebaseScreen, firebaseScreen)
        // The key form is the event name, e.g. "main_activity_on_create" from onCreate.
        firebaseAnalytics?.logEvent(firebaseScreen, bundle)
        android.util.Log.i("ANAL_TAG", "postAnalytic:$firebaseScreen")
    }

}
