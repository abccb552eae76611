/*
 * Room database for the speed-test data, giving access to four DAO types through abstract
 * accessors that Room implements. Several alias methods return the same DAO as the accessor they
 * forward to, and the companion keeps one lazily built instance for the whole process.
 */
package com.gardevex.speedtestnew.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.devices.db.LandScapeGraphBinding
import app.devices.db.PingHistoryRepository
import app.devices.db.SpeedTestDao
import app.devices.db.WhoIsUsingMyWifiDaoImpl

abstract class SpeedTestDB : RoomDatabase() {

    abstract fun speedTestDao(): SpeedTestDao

    abstract fun landScapeGraphBinding(): LandScapeGraphBinding

    abstract fun pingHistoryRepository(): PingHistoryRepository

    abstract fun transferSession(): WhoIsUsingMyWifiDaoImpl

    /**
     * The three aliases here and the three ping aliases below each forward to the one accessor, so
     * they return whatever Room hands out for it.
     */
    fun videoResultDao(): LandScapeGraphBinding = landScapeGraphBinding()

    fun databaseDao(): LandScapeGraphBinding = landScapeGraphBinding()

    fun dao(): LandScapeGraphBinding = landScapeGraphBinding()

    fun pingHistoryDao(): PingHistoryRepository = pingHistoryRepository()

    fun pingServerDao(): PingHistoryRepository = pingHistoryRepository()

    fun pingDao(): PingHistoryRepository = pingHistoryRepository()

    val pingHistory: PingHistoryRepository
        get() = pingHistoryRepository()

    /**
     * Stores the opened database in RoomDatabase's mDatabase field, then starts the invalidation
     * tracker on it so table-change observers can be notified.
     */
    fun onDatabaseOpened(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
    }

    companion object {
        @Volatile
        private var instance: SpeedTestDB? = null

        @JvmStatic
        fun getInstance(context: Context): SpeedTestDB {
            // Double-checked locking: the volatile read skips the lock once built; the re-check
            // inside synchronized stops two racing threads from building two databases.
            return instance ?: synchronized(this) {
                // applicationContext keeps the singleton from holding on to an Activity.
                instance ?: Room.databaseBuilder(context.applicationContext, SpeedTestDB::class.java, "speed_test_db")
                    .build().also { instance = it }
            }
        }

        /**
         * getDatabase, getDBBuilder and get all return the same single instance as getInstance.
         */
        @JvmStatic
        fun getDatabase(context: Context): SpeedTestDB = getInstance(context)

        @JvmStatic
        fun getDBBuilder(context: Context): SpeedTestDB = getInstance(context)

        @JvmStatic
        fun get(context: Context): SpeedTestDB = getInstance(context)
    }
}
