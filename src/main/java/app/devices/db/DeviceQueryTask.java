/*
 * Runs a Room query on the owner's database and maps each row's nine named columns into
 * WhoisDevice objects. kind picks the result: 0 gives the first row or null, and every other kind
 * gives a list of all rows. kind also decides who releases the query. Kinds 0 and 1 release it
 * after reading, and kind 2 releases it when the task is finalized. Any other kind never releases
 * it from this class.
 */
package app.devices.db;

import android.database.Cursor;

import com.gardevex.speedtestnew.model.WhoisDevice;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DeviceQueryTask implements Callable {
    /**
     * 0 means a single device; any other value means a list. 1 and 2 also choose where the query
     * is released.
     */
    public final int kind;
    public final RoomSQLiteQuery query;
    public final WhoIsUsingMyWifiDaoImpl owner;

    public DeviceQueryTask(WhoIsUsingMyWifiDaoImpl transferSession, RoomSQLiteQuery simpleQuery, int kind) {
        this.kind = kind;
        this.owner = transferSession;
        this.query = simpleQuery;
    }

    /**
     * Shared by every kind except 0. case 1 and default are the same branch, so kind only matters
     * later, in the finally block.
     */
    public final ArrayList<WhoisDevice> queryDevices() {
        int kind = this.kind;
        RoomSQLiteQuery simpleQuery = this.query;
        WhoIsUsingMyWifiDaoImpl transferSession = this.owner;
        switch (kind) {
            case 1:
            default:
                // The returned Cursor must be closed on every path, which the finally block below
                // does.
                Cursor cursor = DBUtil.query(transferSession.database, simpleQuery, false, null);
                try {
                    // Column indices are resolved once, before the loop. A missing column throws
                    // here, before any row is read.
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ipaddress");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "ssid");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "macaddress");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "devicename");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "isknown");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "isonline");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "deviceType");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "deviceOs");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "manufacturer");

                    // Initialize an ArrayList for storing results
                    ArrayList<WhoisDevice> devices = new ArrayList<>(cursor.getCount());

                    // Iterate through each row of the cursor and retrieve column values
                    while (cursor.moveToNext()) {
                        // Reading NULL through the isNull check keeps SQL NULL as a Java null
                        // instead of reading the column as a string.
                        String iP = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                        String sSID = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                        String mAC = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                        String deviceName = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);

                        // Convert integer to boolean for "isknown" and "isonline"
                        boolean isKnown = cursor.getInt(columnIndex5) != 0;
                        // Any nonzero stored value counts as true; for example, 2 yields true.
                        boolean isOnline = cursor.getInt(columnIndex6) != 0;

                        // ✅ Directly read deviceType as an integer
                        int deviceType = cursor.getInt(columnIndex7);

                        // Retrieve other string values
                        String deviceOS = cursor.isNull(columnIndex8) ? null : cursor.getString(columnIndex8);
                        String manufacturer = cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9);

                        // One WhoisDevice per row, in cursor order. The constructor arguments
                        // follow the column order resolved above.
                        devices.add(new WhoisDevice(iP, sSID, mAC, deviceName, isKnown, isOnline, deviceType, deviceOS, manufacturer));

                    }
                    return devices;
                } finally {
                    // Runs even when a column lookup or read throws, so the cursor is never left
                    // open.
                    cursor.close();
                    // Only kind 1 releases the query here
                    if (kind == 1) {
                        // With kind 2 the release is deferred to finalize. Other non-1 kinds are
                        // not released by this class at all.
                        simpleQuery.release();
                    }
                }
        }
    }

    @Override
    public final Object call() {
        String manufacturer;
        switch (kind) {
            case 0:
                // Same column set as queryDevices, but only one row is used.
                Cursor cursor2 = DBUtil.query(owner.database, query, false, null);
                try {
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor2, "ipaddress");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor2, "ssid");
                    int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor2, "macaddress");
                    int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor2, "devicename");
                    int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor2, "isknown");
                    int columnIndex15 = CursorUtil.getColumnIndexOrThrow(cursor2, "isonline");
                    int columnIndex16 = CursorUtil.getColumnIndexOrThrow(cursor2, "deviceType");
                    int columnIndex17 = CursorUtil.getColumnIndexOrThrow(cursor2, "deviceOs");
                    int columnIndex18 = CursorUtil.getColumnIndexOrThrow(cursor2, "manufacturer");

                    // Stays null when the cursor is empty, so a query that matches nothing returns
                    // null.
                    WhoisDevice conversation = null;
                    // Only the first row is read; any further rows are ignored.
                    if (cursor2.moveToFirst()) {

                        String iP = cursor2.isNull(columnIndex10) ? null : cursor2.getString(columnIndex10);
                        String sSID = cursor2.isNull(columnIndex11) ? null : cursor2.getString(columnIndex11);
                        String mAC = cursor2.isNull(columnIndex12) ? null : cursor2.getString(columnIndex12);
                        String deviceName = cursor2.isNull(columnIndex13) ? null : cursor2.getString(columnIndex13);
                        boolean isKnown = cursor2.getInt(columnIndex14) != 0;
                        boolean isOnline = cursor2.getInt(columnIndex15) != 0;
                        int deviceType = cursor2.getInt(columnIndex16);

                        String deviceOS = cursor2.isNull(columnIndex17) ? null : cursor2.getString(columnIndex17);
                        manufacturer = cursor2.isNull(columnIndex18) ? null : cursor2.getString(columnIndex18);
                        // Built from the same nine columns and in the same argument order as the
                        // list path.
                        conversation = new WhoisDevice(iP, sSID, mAC, deviceName, isKnown, isOnline, deviceType, deviceOS, manufacturer);
                    }
                    return conversation;
                } finally {
                    cursor2.close();
                    // Kind 0 always releases the query after its single read, even when the read
                    // throws.
                    query.release();
                }

            case 1:
                // Kind 1 releases its query inside queryDevices after reading.
                return queryDevices();
            default:
                // Kinds other than 0 and 1 share the list path but do not release the query there.
                return queryDevices();
        }
    }

    @Override
    public final void finalize() throws Throwable {
        // Kind 2 releases the query here and returns without calling super.finalize. Every other
        // kind only delegates to the superclass.
        switch (kind) {
            case 2:
                query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
