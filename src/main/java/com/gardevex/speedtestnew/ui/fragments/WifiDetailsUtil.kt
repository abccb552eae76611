/*
 * Reads the current Wi-Fi connection once and returns its SSID and IPv4 address in a map keyed by
 * the two constants, with "-" for any value that is missing.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.content.Context
import android.net.wifi.WifiManager
import java.net.InetAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Name and address of the Wi-Fi the device is on ("-" when not known). */
object WifiDetailsUtil {
    const val SSID = "ssid"
    const val IP_ADDRESS = "ip_address"

    @Suppress("DEPRECATION")
    fun getWifiInfo(context: Context): Map<String, String> {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        val info = wifiManager?.connectionInfo
        // Strips the surrounding quotes Android adds; an empty name or WifiManager.UNKNOWN_SSID
        // becomes "-".
        val ssid = info?.ssid?.removeSurrounding("\"")?.takeIf { it.isNotEmpty() && it != WifiManager.UNKNOWN_SSID } ?: "-"
        // An address of 0 means no IPv4 address is assigned and gives "-".
        val ip = info?.ipAddress?.takeIf { it != 0 }?.let {
            InetAddress.getByAddress(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(it).array()).hostAddress
        } ?: "-"
        return mapOf(SSID to ssid, IP_ADDRESS to ip)
    }
}
