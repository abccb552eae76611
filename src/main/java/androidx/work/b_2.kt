// This app's helpers under the shrunken name its callers use: click listeners (E debounced, with an optional event name; F plain),
// string-to-float (G) and the device's IPv4 address (q).
package androidx.work

import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.view.View
import java.net.Inet4Address
import java.net.NetworkInterface

class b_2 {
    companion object {
        /**
         * One timestamp for every view wired through E, so a handled tap on any of them blocks
         * taps on all the others for the interval.
         */
        @JvmField
        var j: Long = 0L

        private const val DEFAULT_INTERVAL = 600L

        /**
         * Bridge to the defaulted E below: mask bit 1 drops context, bit 2 drops eventName and bit
         * 4 uses the 600 ms default; mask 5, for example, keeps eventName but passes a null
         * context and 600 ms.
         */
        @JvmStatic
        fun <R> E(view: View, context: Context?, eventName: String?, interval: Long, action: () -> R, mask: Int) {
            E(
                view,
                if (mask and 1 != 0) null else context,
                if (mask and 2 != 0) null else eventName,
                if (mask and 4 != 0) DEFAULT_INTERVAL else interval,
                action,
            )
        }

        @JvmStatic
        fun <R> E(
            view: View,
            context: Context? = null,
            eventName: String? = null,
            interval: Long = DEFAULT_INTERVAL,
            action: () -> R,
        ) {
            view.setOnClickListener {
                // At the 600 ms default, a tap 400 ms after the last handled one is dropped and a
                // tap at 700 ms runs.
                if (SystemClock.elapsedRealtime() - j < interval) {
                    return@setOnClickListener
                }
                if (context != null && eventName != null) {
                    Log.i("ClickEvent", eventName)
                }
                action.invoke()
                // Set after the action returns, so the interval counts from the end of the action.
                j = SystemClock.elapsedRealtime()
            }
        }

        /**
         * Neither debounced nor touching j.
         */
        @JvmStatic
        fun <R> F(view: View, action: () -> R) {
            view.setOnClickListener { action.invoke() }
        }

        /**
         * Throws NumberFormatException on text that is not a number.
         */
        @JvmStatic
        fun G(value: String): Float = value.toFloat()

        /**
         * The first non-loopback IPv4 address in enumeration order; IPv6 addresses are skipped,
         * and when there is none or any exception occurs the result is empty.
         */
        @JvmStatic
        fun q(): String {
            try {
                for (networkInterface in NetworkInterface.getNetworkInterfaces()) {
                    for (address in networkInterface.inetAddresses) {
                        if (!address.isLoopbackAddress && address is Inet4Address) {
                            return address.hostAddress ?: ""
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("b_2", "q: " + e.message)
            }
            return ""
        }
    }
}
