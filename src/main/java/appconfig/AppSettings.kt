package appconfig

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import app.settings.SettingsHelper
import app.settings.SettingsRepository
import app.wifi.WifiBand
import app.wifi.scan.AdLoadCallback
import app.wifi.scan.ScanTask
import app.wifi.scan.WifiSampler
import app.wifi.scan.WifiScanState
import com.gardevex.speedtestnew.ui.MainActivity

/**
 * Process-wide state of the Wi-Fi analyzer: the main screen, its settings, the band table and the
 * repeating scan.
 */
object AppSettings {
    lateinit var mainActivity: MainActivity
    var largeScreen = false
    private var settingsHelper: SettingsHelper? = null
    private var scanManager: ScanManager? = null
    private val wifiBandMap = WifiBandMap()
    private val configuration = Configuration()
    val installedPackages = ArrayList<String>()

    fun applyScreenLayout(activity: MainActivity, largeScreen: Boolean) {
        mainActivity = activity
        this.largeScreen = largeScreen
        settingsHelper = SettingsHelper(SettingsRepository(activity.applicationContext))
    }

    fun settingsHelper(): SettingsHelper = settingsHelper!!

    fun wifiBandMap(): WifiBandMap = wifiBandMap

    fun configuration(): Configuration = configuration

    fun context(): Context = mainActivity

    fun appContext(): Context = mainActivity.applicationContext

    fun scanManager(): ScanManager {
        val manager = scanManager ?: ScanManager(mainActivity.applicationContext)
        scanManager = manager
        return manager
    }

    fun managePackages(context: Context) {
        val names = context.packageManager.getInstalledPackages(0).map { it.packageName }
        synchronized(installedPackages) {
            installedPackages.clear()
            installedPackages.addAll(names)
        }
    }

    /** b is the history size: the channel graph sets 1024, which lets WifiSampler keep several scans. */
    class Configuration {
        @JvmField
        var b = 0
    }

    class WifiBandMap {
        @JvmField
        val c: MutableMap<WifiBand, Any> = HashMap()
    }

    /**
     * Runs the Wi-Fi scan on the main thread every scanSpeed seconds through its ScanTask; each
     * scan is kept in the sampler's history and then handed to the listener.
     */
    class ScanManager(context: Context) : AdLoadCallback {
        private val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        private val scanTask = ScanTask(this, Handler(Looper.getMainLooper()), settingsHelper())
        val sampler = WifiSampler(wifiManager, WifiScanState())
        var listener: (() -> Unit)? = null

        fun scanTask(): ScanTask = scanTask

        @Suppress("DEPRECATION")
        override fun scan() {
            try {
                wifiManager?.startScan()
            } catch (_: Exception) {
            }
            sampler.refresh()
            listener?.invoke()
        }

        fun stopScan() {
            scanTask.handler.removeCallbacks(scanTask)
            scanTask.scheduled = false
        }

        fun restartScan() {
            stopScan()
            scanTask.handler.post(scanTask)
            scanTask.scheduled = true
        }
    }
}
