package app.devices.db;

import app.db.CountQuery;
import app.room.RoomTransactionHelper;
import app.sqlite.StatementHandle;
import app.units.UnitValue;

import java.util.concurrent.Callable;

/**
 * Binds flag as the only parameter of the count statement. flag is always false, so the bound
 * value is always 0.
 */
public final class FlagUpdateTask implements Callable {
    public final boolean flag;
    public final TransferSession owner;

    public FlagUpdateTask(TransferSession transferSession) {
        this.owner = transferSession;
        this.flag = false;
    }

    @Override
    public final Object call() {
        CountQuery query = (CountQuery) owner.count;
        RoomTransactionHelper db = (RoomTransactionHelper) owner.owner;
        StatementHandle stmt = query.createQuery();

        // SQL level boolean conversion
        int flagValue = flag ? 1 : 0;

        // Bind parameter
        stmt.bindLong(1, flagValue);

        // The outer finally releases the statement even if beginning or ending the transaction
        // throws.
        try {
            db.beginTransaction();
            try {
                stmt.execute();

                db.markTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            query.release(stmt);
        }

        return UnitValue.INSTANCE;
    }
}
