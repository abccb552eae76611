/*
 * Shows one RecyclerView row per WhoisDevice held in the list passed to the constructor. submit
 * replaces that list's contents in place and redraws every row. onCreateViewHolder inflates
 * item_device and wraps its child views. onBindViewHolder fills in the texts and attaches the row
 * and options-button actions for the device at that position.
 */
package app.onboarding

import android.content.Context
import android.support.v4.media.d_2
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gardevex.speedtestnew.model.WhoisDevice
import internet.speedmeter.lite.netspeed.internetmeter.R

/** Rows of the devices found on the local network. */
class DevicesAdapter(private val context: Context, private val devices: ArrayList<WhoisDevice>) :
    RecyclerView.Adapter<DeviceHolder>() {

    fun submit(list: List<WhoisDevice>) {
        // Clears and refills the very list the caller passed in, so the caller's reference sees
        // the new contents too.
        devices.clear()
        devices.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_device, parent, false)
        return DeviceHolder(
            d_2(
                view,
                view.findViewById(R.id.options_button),
                view.findViewById(R.id.device_image),
                view.findViewById(R.id.indicator),
                view.findViewById(R.id.device_ip),
                view.findViewById(R.id.device_name),
                view.findViewById(R.id.device_status),
                view.findViewById(R.id.device_mac),
                0
            )
        )
    }

    override fun onBindViewHolder(holder: DeviceHolder, position: Int) {
        val device = devices[position]
        // A null name or MAC shows the unknown string; the IP is shown as stored.
        holder.nameView.text = device.devicename ?: context.getString(R.string.unknown)
        holder.ipView.text = device.ipaddress
        holder.macView.text = device.macaddress ?: context.getString(R.string.unknown)
        holder.statusView.text = context.getString(if (device.isonline) R.string.p8_online else R.string.p8_offline)
        androidx.work.b_2.F(holder.itemView, DeviceAction(this, device, position, 1))
        androidx.work.b_2.F(holder.optionsButton, DeviceMorePopupAction(this, device, position, holder))
    }

    override fun getItemCount(): Int = devices.size

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentHolder: app.ui.callbacks.WhoIsUsingMyWifiHolder
}
