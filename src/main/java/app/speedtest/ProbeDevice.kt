/*
 * Saves one device, which may be null, through the repository's Room data source by running
 * DeviceSaveTask with the argument 1 in a Room transaction that the caller suspends on until it
 * finishes.
 */
package app.speedtest

import com.gardevex.speedtestnew.model.WhoisDevice
import app.devices.db.WhoIsUsingMyWifiDaoImpl as DeviceDataSource
import app.devices.db.DeviceSaveTask as DeviceTask
import androidx.room.RoomDatabase as c0_2

class ProbeDevice(private val label: DeviceViewModel, private val device: WhoisDevice?) {

    suspend fun probe() {
        val ssid = label.repository
        val device = device
        val dataSource = ssid.source as DeviceDataSource
        androidx.room.CoroutinesRoom.execute(dataSource.database as c0_2, true, DeviceTask(dataSource, device, 1))

    }
}
