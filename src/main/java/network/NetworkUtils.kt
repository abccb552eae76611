/*
 * Answers whether the active network claims internet access. isOnline and isConnected give the
 * same answer as isNetworkAvailable.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtils {
    /** True when the active network reports internet access. */
    fun isNetworkAvailable(context: Context): Boolean {
        // Each missing step yields false: no connectivity service, no active network, or no
        // capabilities for it.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        // NET_CAPABILITY_INTERNET says the network is meant to reach the internet; it does not
        // mean that access was checked.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun isOnline(context: Context): Boolean = isNetworkAvailable(context)

    fun isConnected(context: Context): Boolean = isNetworkAvailable(context)
}
