/*
 * Runs FlagUpdateTask on the device view model's DAO inside a Room transaction. The continuation
 * argument is taken but not stored.
 */
package app.speedtest

import app.devices.db.FlagUpdateTask
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** When Wi-Fi is lost, marks every stored device offline. */
class NetworkLostTask(private val viewModel: DeviceViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = viewModel.repository.dao
        androidx.room.CoroutinesRoom.execute(dao.database, true, FlagUpdateTask(dao))
    }
}
