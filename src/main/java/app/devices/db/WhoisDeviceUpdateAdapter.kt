/*
 * Supplies Room shared statements for the who_is_using_my_wifi table. kind 0 rewrites every column
 * of the row whose ipaddress matches; any other kind sets isonline on all rows at once. bind fills
 * the ten placeholders of the kind 0 query from a WhoisDevice.
 */
package app.devices.db

import com.gardevex.speedtestnew.model.WhoisDevice
import androidx.room.RoomDatabase as RoomTransactionHelper
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement as StatementHandle

class WhoisDeviceUpdateAdapter(database: RoomTransactionHelper, val kind: Int) : SharedSQLiteStatement(database) {

    override fun createQuery(): String {
        // The kind is fixed per instance, so each instance always yields the same SQL.
        return when (kind) {
            0 -> "UPDATE OR ABORT `who_is_using_my_wifi` SET `ipaddress` = ?,`ssid` = ?,`macaddress` = ?,`devicename` = ?,`isknown` = ?,`isonline` = ?,`devicetype` = ?,`deviceos` = ?,`manufacturer` = ? WHERE `ipaddress` = ?"
            else -> "UPDATE who_is_using_my_wifi SET isonline = ?"
        }
    }

    /**
     * Nullable text columns bind SQL NULL when absent. Booleans become 1 or 0; for example,
     * isknown true binds 1 and isonline false binds 0.
     */
    fun bind(statement: StatementHandle, entity: Any) {
        val instance = entity as WhoisDevice
        
        if (instance.ipaddress == null) statement.bindNull(1) else statement.bindString(1, instance.ipaddress)
        if (instance.ssid == null) statement.bindNull(2) else statement.bindString(2, instance.ssid)
        if (instance.macaddress == null) statement.bindNull(3) else statement.bindString(3, instance.macaddress)
        if (instance.devicename == null) statement.bindNull(4) else statement.bindString(4, instance.devicename!!)
        
        statement.bindLong(5, if (instance.isknown) 1L else 0L)
        statement.bindLong(6, if (instance.isonline) 1L else 0L)
        statement.bindLong(7, instance.deviceType.toLong())
        
        if (instance.deviceOs == null) statement.bindNull(8) else statement.bindString(8, instance.deviceOs)
        if (instance.manufacturer == null) statement.bindNull(9) else statement.bindString(9, instance.manufacturer)
        
        // The address is bound a second time as the WHERE key, so the row is located by the same
        // ipaddress it is being given.
        if (instance.ipaddress == null) statement.bindNull(10) else statement.bindString(10, instance.ipaddress)
    }
}
