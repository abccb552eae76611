/*
 * Builds a suspend lambda that stores a ping result for the host typed into the search form, but
 * only for hosts not already in ping history. For a new host, pingHost runs first. A positive
 * average is written through the DAO's shared insert statement inside a transaction, and then
 * ShowPingAdCoroutine runs on the main dispatcher. A non-positive average leads to
 * showPingResultCoroutine instead, and a known host leads to ShowPingBlockedCoroutine.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.PingFragment
import database.AppDatabaseProvider
import androidx.room.RoomDatabase as RoomTransactionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.room.SharedSQLiteStatement as PingDao
import app.databinding.SearchFormBinding
import speedtest.model.PingServer

fun pingSaveCoroutine3(
    fragment: PingFragment,
    binding: SearchFormBinding,
    server: PingServer
) = suspend {
    // The existence check comes first, so a host already in ping history is never pinged or
    // inserted again.
    AppDatabaseProvider.getInstance(fragment.requireContext()).pingHistory
        .existsByHost(binding.inputSecond.text.toString())
        .let { exists ->
            if (!exists) {
                fragment.minRtt = 0.0
                val avgTime = fragment.pingHost(binding.inputSecond.text.toString())
                // Only a positive average is stored; 0 or a negative value skips the insert.
                if (avgTime > 0) {
                    // A null server id skips the insert, yet ShowPingAdCoroutine still runs
                    // afterward.
                    server.id?.let {
                        val serverId = it.toInt()
                        val dao = AppDatabaseProvider.getInstance(fragment.requireContext()).pingHistory
                        val serverName: String? = binding.inputFirst.text.toString()
                        val host: String? = binding.inputSecond.text.toString()
                        // Bind the new row and run the statement inside a transaction
                        val database = dao.database as RoomTransactionHelper
                        // Room's assertNotSuspendingTransaction throws here, before any statement
                        // is acquired, if this runs inside a suspending Room transaction.
                        database.assertNotSuspendingTransaction()
                        val statementHolder = dao.insertStatement as PingDao
                        // acquire hands out the holder's reusable compiled statement; parameter
                        // positions 1 to 4 take name, host, average and server id.
                        val statement = statementHolder.acquire()
                        if (serverName == null) {
                            statement.bindNull(1)
                        } else {
                            statement.bindString(1, serverName)
                        }
                        if (host == null) {
                            statement.bindNull(2)
                        } else {
                            statement.bindString(2, host)
                        }
                        statement.bindDouble(3, avgTime)
                        statement.bindLong(4, serverId.toLong())
                        // If executeUpdateDelete throws, setTransactionSuccessful is skipped, so
                        // endTransaction rolls the insert back. The outer finally returns the
                        // statement to its holder in every case, even when beginTransaction
                        // throws.
                        try {
                            database.beginTransaction()
                            try {
                                statement.executeUpdateDelete()
                                database.setTransactionSuccessful()
                            } finally {
                                database.endTransaction()
                            }
                        } finally {
                            statementHolder.release(statement)
                        }
                    }
                 withContext(Dispatchers.Main){ShowPingAdCoroutine(fragment)}

                } else withContext(Dispatchers.Main){showPingResultCoroutine(fragment)}
            } else  withContext(Dispatchers.Main){ShowPingBlockedCoroutine(fragment)}
        }
}
