package app.speedtest

import app.devices.db.DeviceSaveTask
import com.gardevex.speedtestnew.model.WhoisDevice
import kh.k1_2

/** A stored device answered again: saves it as online and counts it among the scanned ones. */
suspend fun KnownDeviceCoroutine(viewModel: DeviceViewModel, device: WhoisDevice) {
    val dao = viewModel.repository.dao
    androidx.room.CoroutinesRoom.execute(dao.database, true, DeviceSaveTask(dao, device, 1))
    viewModel.scannedDevices.add(device)
}

/** The sweep has ended: the stored devices are sorted into sections and counted, then listed. */
suspend fun ScanCompleteCoroutine(viewModel: DeviceViewModel, ssid: String, finished: Boolean) {
    viewModel.isScanning().value = !finished
    PopulateSections(viewModel, ssid, finished).populate()
    viewModel.devices().value = ((viewModel.getSubnetInfo() as k1_2).value as List<WhoisDevice> + (viewModel.getDeviceInfo() as k1_2).value as List<WhoisDevice>).toMutableList()
}

/** The sweep had nothing to probe: it ends at once. */
suspend fun EmptyScanCoroutine(viewModel: DeviceViewModel, ssid: String, finished: Boolean) {
    ScanCompleteCoroutine(viewModel, ssid, finished)
}
