package data

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import androidx.lifecycle.LiveData

/**
 * The current Wi-Fi connection, read from WifiManager each time an observer becomes active.
 */
class WifiSignalRepository(context: Context) {
    private val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    @Suppress("DEPRECATION")
    val liveData: LiveData<WifiInfo?> = object : LiveData<WifiInfo?>() {
        override fun onActive() {
            value = wifiManager.connectionInfo
        }
    }
}
