/*
 * Builds a suspend block that removes a saved ping server from the Room database by its id, then
 * dismisses the fragment's dialog on the main thread.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.room.SpeedTestDB
import com.gardevex.speedtestnew.ui.fragments.PingFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import speedtest.model.PingServer

/**
 * With a null id nothing is deleted, but the dialog is still dismissed.
 */
fun PingServerCoroutine(server: PingServer, fragment: PingFragment, completion: Any?): suspend CoroutineScope.() -> Unit = {
    server.id?.let { SpeedTestDB.getInstance(fragment.requireContext()).pingServerDao().deleteServer(it) }
    withContext(Dispatchers.Main) { fragment.dialog.dismiss() }
}
