/*
 * Streams device rows matching one ssid value from Room into the fragment's device counter,
 * emitting again whenever the table changes.
 */
package app.ui.callbacks

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.devices.db.DeviceQueryTask
import app.devices.db.WhoIsUsingMyWifiDaoImpl
import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment

internal suspend fun whoIsUsingMyWifiCollector2(fragment: WhoIsUsingMyWifiFragment) {
    val repository = fragment.whoIsUsingWifiViewModel.repository
    // The cast throws unless the repository holds the Room implementation, whose database the flow
    // needs.
    val dao = repository.dao as WhoIsUsingMyWifiDaoImpl

    // Devices stored for an empty SSID
    val query = RoomSQLiteQuery.acquire("SELECT * FROM who_is_using_my_wifi WHERE ssid = ?", 1)
    query.bindString(1, "")

    // The observing flow does not complete, so this suspends until the calling coroutine is
    // cancelled.
    CoroutinesRoom.createFlow(
        dao.database,
        false,
        arrayOf("who_is_using_my_wifi"),
        DeviceQueryTask(dao, query, 2)
    ).collect(DeviceCountCollector(fragment, 0))
}
