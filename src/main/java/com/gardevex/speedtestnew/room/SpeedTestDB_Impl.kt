/*
 * Room database implementation over four tables: it builds the SQLite open helper, tracks changes
 * to those tables, wipes them on request and hands out data-access objects. Each access object is
 * created lazily, at most once per database instance, through double-checked locking on the
 * database itself. The table names in the invalidation tracker and in clearAllTables must stay in
 * step.
 */
package com.gardevex.speedtestnew.room

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.devices.db.LandScapeGraphBinding
import app.devices.db.PingHistoryRepository
import app.devices.db.SpeedTestDao
import app.devices.db.WhoIsUsingMyWifiDaoImpl
import callbacks.RoomOpenCallback

class SpeedTestDB_Impl : SpeedTestDB() {

    /**
     * Each cached instance starts null and is written once inside a lock; volatile makes that
     * write visible to threads reading outside the lock.
     */
    @Volatile
    private var speedTestDaoInstance: SpeedTestDao? = null

    @Volatile
    private var landScapeGraphBindingInstance: LandScapeGraphBinding? = null

    @Volatile
    private var pingHistoryRepositoryInstance: PingHistoryRepository? = null

    @Volatile
    private var transferSessionInstance: WhoIsUsingMyWifiDaoImpl? = null



    /**
     * Wraps RoomOpenCallback and two identity strings in a RoomOpenHelper, then lets the
     * configured factory build the real helper; false is the Configuration's useNoBackupDirectory
     * flag.
     */
    override fun createOpenHelper( config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val delegate = RoomOpenHelper(
            config,
            RoomOpenCallback(this, 4, 2),
            "cad80bcb219372cdcbe7e00f82ff2904",
            "aa8f51f887c02935a36a606d6b1b8aa6"
        )
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration(
                config.context,
                config.name,
                delegate,
                false
            )
        )
    }

    /**
     * No shadow tables or views, so both maps stay empty and only these four tables are watched.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = hashMapOf<String, String>()
        val viewTables = hashMapOf<String, Set<String>>()
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "testResult",
            "videoResult",
            "pingserver",
            "who_is_using_my_wifi"
        )
    }

    override fun clearAllTables() {
        // Room throws here when called on the main thread, since the deletes below block.
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            // All four deletes commit together or not at all.
            super.beginTransaction()
            db.execSQL("DELETE FROM `testResult`")
            db.execSQL("DELETE FROM `videoResult`")
            db.execSQL("DELETE FROM `pingserver`")
            db.execSQL("DELETE FROM `who_is_using_my_wifi`")
            super.setTransactionSuccessful()
        } finally {
            // Runs even if a DELETE throws. The checkpoint folds the write-ahead log into the main
            // file, and VACUUM is skipped while a caller's outer transaction is open, because
            // SQLite rejects VACUUM inside a transaction.
            super.endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    /**
     * No automatic migrations are declared, so Room gets empty results here and below.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return mutableListOf()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return hashSetOf()
    }

    /**
     * Each of the four access classes maps to an empty converter list.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(SpeedTestDao::class.java, listOf())
        _typeConvertersMap.put(LandScapeGraphBinding::class.java, listOf())
        _typeConvertersMap.put(PingHistoryRepository::class.java, listOf())
        _typeConvertersMap.put(WhoIsUsingMyWifiDaoImpl::class.java, listOf())


        return _typeConvertersMap
    }

    /**
     * The unlocked read is the fast path; rechecking inside the lock stops two racing callers from
     * each creating an instance. The three accessors below use the same pattern.
     */
    override fun pingHistoryRepository(): PingHistoryRepository {
        return pingHistoryRepositoryInstance ?: synchronized(this) {
            pingHistoryRepositoryInstance
                ?: PingHistoryRepository(this).also { pingHistoryRepositoryInstance = it }
        }

    }

        override fun speedTestDao(): SpeedTestDao {
        return speedTestDaoInstance ?: synchronized(this) {
            speedTestDaoInstance ?: SpeedTestDao(this, 0).also { speedTestDaoInstance = it }
        }
    }

    override fun landScapeGraphBinding(): LandScapeGraphBinding {
        return landScapeGraphBindingInstance ?: synchronized(this) {
            landScapeGraphBindingInstance
                ?: LandScapeGraphBinding(this).also { landScapeGraphBindingInstance = it }
        }
    }

    override fun transferSession(): WhoIsUsingMyWifiDaoImpl {
        return transferSessionInstance ?: synchronized(this) {
            transferSessionInstance ?: WhoIsUsingMyWifiDaoImpl(this, 0).also { transferSessionInstance = it }
        }
    }
}
