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
    val installedPackages = ArrayList<String>()

    fun applyScreenLayout(activity: MainActivity, largeScreen: Boolean) {
        mainActivity = activity
        this.largeScreen = largeScreen
        settingsHelper = SettingsHelper(SettingsRepository(activity.applicationContext))
    }

    fun settingsHelper(): SettingsHelper = settingsHelper!!

    fun wifiBandMap(): WifiBandMap = wifiBandMap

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

    class WifiBandMap {
        @JvmField
        val c: MutableMap<WifiBand, Any> = HashMap()
    }

    /**
     * Runs the Wi-Fi scan on the main thread every scanSpeed seconds through its ScanTask.
     */
    class ScanManager(context: Context) : AdLoadCallback {
        private val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        private val scanTask = ScanTask(this, Handler(Looper.getMainLooper()), settingsHelper())

        fun scanTask(): ScanTask = scanTask

        @Suppress("DEPRECATION")
        override fun scan() {
            try {
                wifiManager?.startScan()
            } catch (_: Exception) {
            }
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
