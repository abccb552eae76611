package app.devices.db;

import com.gardevex.speedtestnew.model.WhoisDevice;

import app.room.RegexPreconditionsKt;
import app.room.RoomTransactionHelper;
import app.sqlite.StatementHandle;
import app.units.UnitValue;

import java.util.concurrent.Callable;

/**
 * Kind 0 inserts through target, and any other kind updates through the adapter held in cache.
 * Each write runs inside its own transaction.
 */
public final class DeviceSaveTask implements Callable {
    public final int kind;
    public final WhoisDevice device;
    public final TransferSession owner;

    public DeviceSaveTask(TransferSession transferSession, WhoisDevice whoisDevice, int kind) {
        this.kind = kind;
        this.owner = transferSession;
        this.device = whoisDevice;
    }

    /**
     * Always returns UnitValue.INSTANCE. If a write throws, the transaction is ended without being
     * marked successful, and the exception propagates.
     */
    public final UnitValue saveDevice() {
        UnitValue unit = UnitValue.INSTANCE;
        int kind = this.kind;
        WhoisDevice whoisDevice = this.device;
        TransferSession transferSession = this.owner;
        switch (kind) {
            case 1:

            default:
                ((RoomTransactionHelper) transferSession.owner).beginTransaction();
                try {
                    // Get the update adapter from the cache
                    WhoisDeviceUpdateAdapter deviceUpdateAdapter = (WhoisDeviceUpdateAdapter) transferSession.cache;
                    // Create a new query statement for updating the database
                    StatementHandle stmt = deviceUpdateAdapter.createQuery();

                    // The statement is released even when binding or executing throws, and this
                    // happens before the transaction ends.
                    try {
                        // Bind parameters to the statement
                        deviceUpdateAdapter.bind(stmt, whoisDevice);

                        // Execute the update statement
                        stmt.execute();
                    } finally {
                        // Release the statement
                        deviceUpdateAdapter.release(stmt);
                    }
                    ((RoomTransactionHelper) transferSession.owner).markTransactionSuccessful();
                } finally {
                    ((RoomTransactionHelper) transferSession.owner).endTransaction();
                }
                return unit;

            case 0:
                ((RoomTransactionHelper) transferSession.owner).beginTransaction();
                try {
                    ((RegexPreconditionsKt) transferSession.target).insertDevice(whoisDevice);
                    ((RoomTransactionHelper) transferSession.owner).markTransactionSuccessful();
                    return unit;
                } finally {
                    ((RoomTransactionHelper) transferSession.owner).endTransaction();
                }
        }
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        switch (kind) {
            case 0:
                saveDevice();
                return unit;
            default:
                saveDevice();
                return unit;
        }
    }
}
