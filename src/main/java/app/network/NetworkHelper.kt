/*
 * Wraps Wi-Fi and preference access around one Context. The pref getters read keys given as string
 * resource ids from one private preferences file, and when a read fails they write the default
 * back and return it. Integers are kept as strings, so putIntPref and getIntPref pair up.
 * getLocalIp turns the Wi-Fi address into a dotted string or an int. scanLocalNetwork combines
 * that int with a prefix length taken from DHCP or from the matching interface, then starts a
 * ScanHostsAsyncTask on the thread pool.
 */
package app.network

import android.content.Context
import android.content.SharedPreferences
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.AsyncTask
import android.util.Log
import com.gardevex.speedtestnew.portauthorty.ScanHostsAsyncTask
import errors.WifiUnavailableException
import callbacks.AsyncResponse
import java.math.BigInteger
import java.net.InetAddress
import java.net.InterfaceAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.net.UnknownHostException
import java.nio.ByteOrder

class NetworkHelper(val context: Context)
{
    /**
     * Any mode other than 3 keeps the application context instead of the one passed in.
     */
    constructor(context: Context, mode: Int) : this(if (mode != 3) context.applicationContext else context)

    /* other functions */
    fun getBooleanPref(key: Int, default_val: Boolean): Boolean {
        val key_ = context.getString(key)
        // Any read failure, such as a value stored under this key with another type, overwrites
        // the stored entry with the default, which is then returned.
        return try {
            getPrefs().getBoolean(key_, default_val)
        } catch (ex: Exception) {
            val editor: SharedPreferences.Editor = getPrefs().edit()
            editor.putBoolean(key_, default_val)
            editor.apply()
            default_val
        }
    }

    @Throws(WifiUnavailableException::class, UnknownHostException::class)
    fun getLocalIp(type: Class<*>): Any? {
        val wm: WifiManager? = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        wm ?: throw WifiUnavailableException()

        val ip: Int = wm.connectionInfo.ipAddress
        // Convert little-endian to big-endian if needed
        val ipAddress = if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN)
                             Integer.reverseBytes(ip) else ip
        val ipByteArray = BigInteger.valueOf(ipAddress.toLong()).toByteArray()
        val ipAddress_: InetAddress = InetAddress.getByAddress(ipByteArray)

        return when (type.isInstance(""))
        {
            true -> type.cast(ipAddress_.getHostAddress())!!
            else                    -> type.cast(BigInteger(ipAddress_.address).toInt())!!
        }
    }

    fun putIntPref(key: Int, value: Int) {
        val value_ = value.toString()

        // Stored as a String so getIntPref can read it back through getStringPref.
        val editor: SharedPreferences.Editor = getPrefs().edit()
        editor.putString(context.getString(key), value_)
        editor.apply()
    }

    fun getPrefs(): SharedPreferences {
        return context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }

    @Throws(WifiUnavailableException::class, UnknownHostException::class)
    fun scanLocalNetwork(callback: AsyncResponse?)
    {
        val local_ip: Int = getLocalIp(Int::class.javaObjectType)!! as Int
        Log.i("ip_checker_v", "Ip: $local_ip")

        val asyncTask: AsyncTask<Int, Void, Void> =
            ScanHostsAsyncTask(callback)

        val wm: WifiManager? = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        wm ?: throw WifiUnavailableException()

        val dhcpInfo: DhcpInfo? = wm.dhcpInfo
        var netmask = 0
        if (dhcpInfo != null) {
            netmask = Integer.bitCount(dhcpInfo.netmask)
            // An unusable DHCP netmask falls back to the prefix length of the interface holding the local address
            if (netmask < 4 || netmask > 32) {
                // If the lookup throws, netmask keeps the bit count; if no interface holds the
                // address it becomes 0; if the interface has no matching entry the bit count is
                // left as is.
                try {
                    val localAddress = InetAddress.getByName(getLocalIp(String::class.java) as String)
                    val networkInterface = NetworkInterface.getByInetAddress(localAddress)
                    if (networkInterface == null) {
                        netmask = 0
                    } else {
                        for (address: InterfaceAddress in networkInterface.interfaceAddresses) {
                            if (localAddress == address.address) {
                                netmask = address.networkPrefixLength.toInt()
                                break
                            }
                        }
                    }
                } catch (ex: SocketException) {
                } catch (ex: UnknownHostException) {
                }
            }
        }

        // Runs on the shared thread pool rather than the serial executor, with the address, prefix
        // length and 150 as arguments.
        asyncTask.executeOnExecutor(
            AsyncTask.THREAD_POOL_EXECUTOR,
            local_ip, netmask, 150
        )
    }

    fun getStringPref(key: Int, default_val: String): String {
        val key_ = context.getString(key)
        return try {
            getPrefs().getString(key_, default_val) ?: default_val
        } catch (ex: Exception) {
            val editor: SharedPreferences.Editor = getPrefs().edit()
            editor.putString(key_, default_val)
            editor.apply()
            default_val
        }
    }

    fun getIntPref(key: Int, default_val: Int): Int {
        val d = default_val.toString()

        val value = getStringPref(key, d)
        // Throws NumberFormatException if the stored string is not a whole number, since parsing
        // happens after getStringPref returns.
        return value.toInt()
    }

    fun getStringSetPref(key: Int, default_val: Set<String>?): Set<String>? {
        val key_ = context.getString(key)
        return try {
            // A null result throws inside the try and is handled like a read failure: the default
            // is stored and returned.
            getPrefs().getStringSet(key_, default_val)!!
        } catch (ex: Exception) {
            val editor: SharedPreferences.Editor = getPrefs().edit()
            editor.putStringSet(key_, default_val)
            editor.apply()
            default_val
        }
    }

}
