/*
 * Saves one device by running DeviceSaveTask with the argument 0 inside a Room transaction on the
 * DAO's database, and suspends until it completes.
 */
package app.speedtest

import app.devices.db.WhoIsUsingMyWifiDaoImpl as DeviceDaoImpl
import app.devices.db.DeviceSaveTask as DeviceTask
import com.gardevex.speedtestnew.model.WhoisDevice
import androidx.room.RoomDatabase as c0_2

suspend fun DeviceUpdateCoroutine(viewModel: DeviceViewModel, device: WhoisDevice) {
    val dao = viewModel.repository.dao as DeviceDaoImpl
    androidx.room.CoroutinesRoom.execute(dao.database as c0_2, true, DeviceTask(dao, device, 0))
}
