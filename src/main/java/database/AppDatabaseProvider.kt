/*
 * Three static-callable entry points, each returning SpeedTestDB.getInstance(context), so any of
 * the names gives the same database.
 */
package database

import android.content.Context
import com.gardevex.speedtestnew.room.SpeedTestDB

object AppDatabaseProvider {

    @JvmStatic
    fun getInstance(context: Context): SpeedTestDB = SpeedTestDB.getInstance(context)

    @JvmStatic
    fun getDatabase(context: Context): SpeedTestDB = SpeedTestDB.getInstance(context)

    @JvmStatic
    fun get(context: Context): SpeedTestDB = SpeedTestDB.getInstance(context)
}
