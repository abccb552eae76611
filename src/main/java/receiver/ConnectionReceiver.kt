package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.gardevex.speedtestnew.ui.MainActivity

// Rechecks the connection when the Wi-Fi supplicant state changes.
class ConnectionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        MainActivity.instance.isNetworkConnected()
    }
}
