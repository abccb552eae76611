/*
 * Writes one WhoisDevice to the owner's database inside a transaction. Kind 0 inserts it through
 * the owner's insertion adapter, and any other kind runs the update adapter's statement bound to
 * the device. call always returns Unit, and any exception from the write passes out of it.
 */
package app.devices.db;

import com.gardevex.speedtestnew.model.WhoisDevice;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeviceSaveTask implements Callable {
    public final int kind;
    public final WhoisDevice device;
    public final WhoIsUsingMyWifiDaoImpl owner;

    public DeviceSaveTask(WhoIsUsingMyWifiDaoImpl transferSession, WhoisDevice whoisDevice, int kind) {
        this.kind = kind;
        this.owner = transferSession;
        this.device = whoisDevice;
    }

    /**
     * case 1 falls through into default, so every kind except 0 takes the update path.
     */
    public final Unit saveDevice() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        WhoisDevice whoisDevice = this.device;
        WhoIsUsingMyWifiDaoImpl transferSession = this.owner;
        switch (kind) {
            case 1:

            default:
                // If the body throws before setTransactionSuccessful, endTransaction rolls the
                // update back.
                transferSession.database.beginTransaction();
                try {
                    // Get the update adapter from the cache
                    WhoisDeviceUpdateAdapter deviceUpdateAdapter = transferSession.updateAdapter;
                    // Create a new query statement for updating the database
                    SupportSQLiteStatement stmt = deviceUpdateAdapter.acquire();

                    try {
                        // Bind parameters to the statement
                        deviceUpdateAdapter.bind(stmt, whoisDevice);

                        // Execute the update statement
                        stmt.executeUpdateDelete();
                    } finally {
                        // Release the statement
                        deviceUpdateAdapter.release(stmt);
                    }
                    // Reached only after the update has run without throwing.
                    transferSession.database.setTransactionSuccessful();
                } finally {
                    // Commits when marked successful and rolls back otherwise.
                    transferSession.database.endTransaction();
                }
                return unit;

            case 0:
                transferSession.database.beginTransaction();
                try {
                    // If the insert throws, the transaction is ended without being marked
                    // successful and rolls back.
                    transferSession.insertionAdapter.insert(whoisDevice);
                    transferSession.database.setTransactionSuccessful();
                    return unit;
                } finally {
                    transferSession.database.endTransaction();
                }
        }
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            // Both branches do the same work, since saveDevice itself switches on kind.
            case 0:
                saveDevice();
                return unit;
            default:
                saveDevice();
                return unit;
        }
    }
}
