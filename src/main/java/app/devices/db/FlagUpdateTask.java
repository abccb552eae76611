/*
 * Runs the owner's onlineStatement once inside a transaction, with parameter 1 bound to the flag
 * as 0 or 1, and returns Unit. The statement is acquired before the transaction starts and
 * released after it ends, even when execution throws.
 */
package app.devices.db;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class FlagUpdateTask implements Callable {
    public final boolean flag;
    public final WhoIsUsingMyWifiDaoImpl owner;

    public FlagUpdateTask(WhoIsUsingMyWifiDaoImpl transferSession) {
        this.owner = transferSession;
        // The only constructor sets flag to false, so the bound parameter is always 0.
        this.flag = false;
    }

    @Override
    public final Object call() {
        WhoisDeviceUpdateAdapter query = owner.onlineStatement;
        RoomDatabase db = owner.database;
        // Acquired outside both try blocks, so the finally block that releases it covers the
        // transaction and the binding.
        SupportSQLiteStatement stmt = query.acquire();

        // SQL level boolean conversion
        int flagValue = flag ? 1 : 0;

        // Bind parameter
        stmt.bindLong(1, flagValue);

        try {
            db.beginTransaction();
            try {
                stmt.executeUpdateDelete();

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            // The outer finally returns the statement even if beginTransaction or the update
            // throws.
            query.release(stmt);
        }

        return Unit.INSTANCE;
    }
}
