/*
 * Wraps one integer kind as a no-argument function, so a single class can back several callbacks.
 * Invoking it either performs a side effect and yields Unit, or returns a value. The side effects
 * open the filter dialog on AppSettings.mainActivity, start or stop the periodic scan held by
 * AppSettings.scannerService, or save a Wi-Fi band to AppSettings.settings. The values are results
 * of kh.k1_2, a constant true, or band-support flags read from the wrapped WifiManager.
 */
package app.speedtest

import android.app.AlertDialog
import android.app.Dialog
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import app.elvelia.ElveLiaModel
import app.dialog.DialogActionListener
import app.settings.AppSettings
import app.wifi.WifiBand
import internet.speedmeter.lite.netspeed.internetmeter.R

/**
 * Dispatches on kind: 0–13 each map to one action or value, and any other kind returns a new
 * ElveLiaModel.
 */
class ActionFunction(
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            6 -> {
                // No dialog is built while the main activity is finishing, so the show step below
                // is skipped in that case.
                val dialog: Dialog? = if (AppSettings.mainActivity.isFinishing) {
                    null
                } else {
                    val layoutInflater: LayoutInflater = AppSettings.mainActivity.layoutInflater
                    val view: View = layoutInflater.inflate(R.layout.filter_popup, null)
                    AlertDialog.Builder(view.context)
                        .setView(view)
                        .setTitle(R.string.filter_title)
                        .setIcon(R.drawable.marker_ic)
                        .setNegativeButton(R.string.filter_reset, DialogActionListener(2))
                        .setNeutralButton(R.string.filter_close, DialogActionListener(1))
                        .setPositiveButton(R.string.filter_apply, DialogActionListener(0))
                        .create()
                }
                if (dialog != null && !dialog.isShowing) {
                    dialog.show()
                    // filtersAdapter is never initialized at this point
                    throw UninitializedPropertyAccessException("lateinit property filtersAdapter has not been initialized")
                }
            }
            7 -> {
                val scannerService = AppSettings.scannerService
                // This is a toggle: a scan that is already running has its pending posts removed
                // and is marked stopped.
                if (scannerService.periodicScan().running) {
                    val periodicScan = scannerService.periodicScan()
                    periodicScan.handler.removeCallbacks(periodicScan)
                    periodicScan.running = false
                } else {
                    val periodicScan = scannerService.periodicScan()
                    val handler: Handler = periodicScan.handler
                    // Pending posts are cleared before reposting, so starting the scan never
                    // leaves two queued runs of the same runnable.
                    handler.removeCallbacks(periodicScan)
                    periodicScan.running = false
                    handler.postDelayed(periodicScan, 1L)
                    periodicScan.running = true
                }
            }
            // Kinds 8, 9 and 10 save WifiBand.GHZ2, GHZ5 and GHZ6 respectively, then fall through
            // to return Unit.
            8 -> AppSettings.settings.saveWiFiBand(WifiBand.GHZ2)
            9 -> AppSettings.settings.saveWiFiBand(WifiBand.GHZ5)
            10 -> AppSettings.settings.saveWiFiBand(WifiBand.GHZ6)
            0 -> return kh.k1_2(0)
            1 -> return kh.k1_2(0)
            2 -> return kh.k1_2(0)
            3 -> return kh.k1_2(ArrayList<Any>())
            4 -> return kh.k1_2(true)
            // Kind 5 does nothing and returns Unit.
            5 -> {}
            11 -> return true
            12 -> return (AppSettings.wiFiManagerWrapper.wifiManager as WifiManager).is5GHzBandSupported
            // The API level is checked first because WifiManager.is6GHzBandSupported exists only
            // from API 30; on older devices this returns false without calling it.
            13 -> return Build.VERSION.SDK_INT >= 30 &&
                (AppSettings.wiFiManagerWrapper.wifiManager as WifiManager).is6GHzBandSupported
            else -> return ElveLiaModel()
        }
        return Unit
    }
}
