/*
 * Binds each SortableRecord in items to a wifi_list_item row: its name, BSSID, signal level
 * formatted by m2_wifi_level_dbm and capabilities text, plus a connected mark shown only for the
 * connected network.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.q_2
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.WifiViewHolder
import internet.speedmeter.lite.netspeed.internetmeter.R
import speedtest.model.SortableRecord

/**
 * Rows of the Wi-Fi list, one [WifiViewHolder] per scanned access point in [items].
 */
class WifiListAdapter : RecyclerView.Adapter<WifiViewHolder>() {
    /**
     * Filled by the owner; RecyclerView reads the size and the rows from this list, so it must be
     * notified after the list changes.
     */
    val items = ArrayList<SortableRecord>()
    var decorator: q_2? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WifiViewHolder =
        WifiViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.wifi_list_item, parent, false))

    override fun onBindViewHolder(holder: WifiViewHolder, position: Int) {
        val item = items[position]
        // The holder's views are nullable, and ?. skips any view the row lacks instead of failing.
        holder.wifiName?.text = item.ssid
        holder.macAddress?.text = item.bssid
        holder.signalStrength?.text = holder.itemView.context.getString(R.string.m2_wifi_level_dbm, item.level)
        holder.securityType?.text = item.capabilities
        // GONE rather than INVISIBLE, so rows of other networks keep no empty space for the mark.
        holder.connected?.visibility = if (item.isConnected) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int = items.size
}
