/*
 * Shows per-app network usage records from the shared view model in a RecyclerView, one row per
 * record. The list is read once, on first access, and the same list is then used by both
 * getItemCount and onBindViewHolder. Each bind copies a record's icon, name and download and
 * upload values into the row, then turns three usage amounts into text with a unit suffix chosen
 * by the size of the amount.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.speedtest.AppViewModel

import internet.speedmeter.lite.netspeed.internetmeter.R

class DataUsageAdapter(val appViewModel: AppViewModel) : RecyclerView.Adapter<DataUsageViewHolder>() {

    /**
     * The list is the view model's usageList, and items is read through this delegate.
     */
    val itemsLazy = lazy { appViewModel.usageList }
    /**
     * Because lazy keeps the list it got on first read, a later reassignment of usageList in the
     * view model does not reach this adapter; only changes made inside that same list do, and the
     * adapter must be notified of them.
     */
    val items by itemsLazy

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataUsageViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row gets layout params from it.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_data_usage, parent, false)
        return DataUsageViewHolder(view)
    }

    override fun onBindViewHolder(holder: DataUsageViewHolder, position: Int) {

        val viewHolder = holder
        val appIcon = items[position].appIcon
        viewHolder.icon.setImageDrawable(appIcon)
        val appName = items[position].appName
        // The app name is written into the view called dataUsage.
        viewHolder.dataUsage.text = appName
        val downloadText = items[position].download.toString()
        viewHolder.download.text = downloadText
        val uploadText = items[position].upload.toString()
        viewHolder.upload.text = uploadText

        val totalUsage = items[position].totalUsage
        val totalAppUsage = holder.totalAppUsage
        // Amounts are taken as megabytes. At 1024 or more the value is divided by 1024 and
        // labelled GBs, so 2048 becomes 2 with a GBs suffix, formatted to two decimals by
        // formatDecimals.
        if (totalUsage>= 1024)
        {
            val gigabytes = items[position].totalUsage/1024
            totalAppUsage.text = AppViewModel.formatDecimals(2, gigabytes) + " GBs"
        }
        else if (items[position].totalUsage < 0)
        {
            val kilobytes = items[position].totalUsage*1024
            totalAppUsage.text =AppViewModel.formatDecimals(2, kilobytes) + " KBs"
        }
        else if (items[position].totalUsage <= 0 || items[position].totalUsage < 1024)
        {

            val megabytes = items[position].totalUsage
            totalAppUsage.text = AppViewModel.formatDecimals(2, megabytes) +" MBs"
        }



        val overWifi = items[position].overWifi
        val wifiUsage = holder.wifiUsage
        // The overWifi amount uses the same thresholds and suffixes as the total above.
        if (overWifi >= 1024)
        {
            val gigabytes = items[position].overWifi / 1024
            wifiUsage.text =AppViewModel.formatDecimals(2, gigabytes) + " GBs"
        }
        else if (items[position].overWifi < 0)
        {
            val kilobytes = items[position].overWifi *1024
            wifiUsage.text =AppViewModel.formatDecimals(2, kilobytes) + " KBs"
        }
        else if (items[position].overWifi <= 0 || items[position].overWifi < 1024)
        {

            val megabytes = items[position].overWifi
            wifiUsage.text =AppViewModel.formatDecimals(2, megabytes) +" MBs"
        }

        val overData = items[position].overData
        val dataUsageApps = holder.dataUsageApps
        // The overData amount goes into the dataUsageApps view under the same unit rules.
        if (overData >= 1024)
        {
            val gigabytes = items[position].overData / 1024
            dataUsageApps.text =AppViewModel.formatDecimals(2, gigabytes) +" GBs"
        }
        else if (items[position].overData < 0)
        {
            val kilobytes = items[position].overData *1024
            dataUsageApps.text =AppViewModel.formatDecimals(2, kilobytes) +" KBs"
        }
        else if (items[position].overData <= 0 || items[position].overData < 1024)
        {

            val megabytes = items[position].overData
            dataUsageApps.text =AppViewModel.formatDecimals(2, megabytes) +" MBs"
        }

    }

    override fun getItemCount(): Int {
        // Counts the cached list, so the count matches the positions that onBindViewHolder
        // indexes.
        return items.size
    }
}
