/*
 * Stores and reads video test results in the videoResult table through Room. The constructor
 * builds an insert-or-replace adapter, exposed as a public field for callers to run, and a
 * reusable delete statement. deleteById runs that delete in its own transaction.
 * getLatestVideoResult returns LiveData whose query re-runs when Room reports that videoResult
 * changed while the data is observed.
 */
package app.devices.db;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import app.database.query.DatabaseQueryCallable;

import speedtest.model.VideoResult;

public final class LandScapeGraphBinding {
  public final RoomDatabase database;
  public final EntityInsertionAdapter<VideoResult> insertionAdapter;
  private final SharedSQLiteStatement deleteByIdStatement;

  public LandScapeGraphBinding(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<VideoResult>(database) {
      @Override
      protected String createQuery() {
        // The nine placeholders follow the column list order, and bind below must fill positions 1
        // to 9 in that same order. OR REPLACE makes a row whose id already exists get overwritten
        // rather than rejected.
        return "INSERT OR REPLACE INTO `videoResult` (`id`,`type`,`loadTime`,`fPs`,`buffering`,`videoQuality`,`providerName`,`providerLatLng`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, VideoResult entity) {
        // id is a boxed value, so a null id is bound as SQL NULL instead of being unboxed.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindLong(2, entity.getType());
        statement.bindDouble(3, entity.getLoadTime());
        statement.bindDouble(4, entity.getFPs());
        // bindString rejects null, so these four getters must return non-null strings or the
        // insert throws.
        statement.bindString(5, entity.getBuffering());
        statement.bindString(6, entity.getVideoQuality());
        statement.bindString(7, entity.getProviderName());
        statement.bindString(8, entity.getProviderLatLng());
        statement.bindLong(9, entity.getTimestamp());
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM videoResult WHERE id = ?";
      }
    };
  }

  public void deleteById(int id) {
    // Room throws here if the call runs inside a suspending transaction on this thread.
    database.assertNotSuspendingTransaction();
    // acquire hands out a pooled compiled statement. The outer finally returns it even when the
    // delete or the transaction throws.
    final SupportSQLiteStatement statement = deleteByIdStatement.acquire();
    statement.bindLong(1, id);
    try {
      database.beginTransaction();
      try {
        statement.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteByIdStatement.release(statement);
    }
  }

  public LiveData<List<VideoResult>> getLatestVideoResult() {
    // ORDER BY id DESC LIMIT 1 makes the list hold at most the single row with the largest id. The
    // list is empty when the table has no rows.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM videoResult ORDER BY id DESC LIMIT 1", 0);
    // The false argument means the query does not run inside a transaction. The callable receives
    // the code 3 and this object along with the query.
    return database.getInvalidationTracker().createLiveData(new String[] {"videoResult"}, false, new DatabaseQueryCallable<List<VideoResult>>(3, this, query));
  }
}
