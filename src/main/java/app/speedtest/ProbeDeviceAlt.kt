/*
 * Runs DeviceSaveTask on the repository's data source for the given device with the argument 1,
 * inside a Room transaction, suspending until that write is done.
 */
package app.speedtest

import com.gardevex.speedtestnew.model.WhoisDevice
import app.devices.db.WhoIsUsingMyWifiDaoImpl as DeviceDataSource
import app.devices.db.DeviceSaveTask as DeviceTask
import androidx.room.RoomDatabase as c0_2

class ProbeDeviceAlt(private val label: DeviceViewModel, private val device: WhoisDevice?) {

    suspend fun probe() {
        val ssid = label.repository
        val device = device
        val dataSource = ssid.source as DeviceDataSource
        androidx.room.CoroutinesRoom.execute(dataSource.database as c0_2, true, DeviceTask(dataSource, device, 1))

    }
}
