/*
 * Reads and writes ping server rows in the pingserver table through Room. Inserts go through an
 * insert-or-replace adapter. existsByHost and count run one-shot queries and close both the cursor
 * and the query afterward. Updates and deletes compile a statement, bind it, and run it in its own
 * transaction. getData returns LiveData over the whole table, and getInsertStatement lazily builds
 * one shared statement that updates name, address and ping for a given id.
 */
package app.devices.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import app.database.query.DatabaseQueryCallable;
import speedtest.model.PingServer;

public final class PingHistoryRepository {
  public final RoomDatabase database;
  public final EntityInsertionAdapter<PingServer> insertionAdapter;

  public PingHistoryRepository(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<PingServer>(database) {
      @Override
      protected String createQuery() {
        // The five placeholders match the column order, and bind fills them by position. A row
        // with an existing id is replaced rather than rejected.
        return "INSERT OR REPLACE INTO `pingserver` (`id`,`serverName`,`serverAdr`,`pingValue`,`status`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PingServer entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // The three string fields must be non-null, because bindString rejects null.
        statement.bindString(2, entity.getServerName());
        statement.bindString(3, entity.getServerAdr());
        statement.bindDouble(4, entity.getPingValue());
        statement.bindString(5, entity.getStatus());
      }
    };
  }

  /**
   * The whole insert runs in one transaction and commits only if insert returns without throwing.
   */
  public void insertPingTest(PingServer pingServer) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(pingServer);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public boolean existsByHost(String host) {
    // EXISTS yields exactly one row holding 0 or 1. The method is therefore true only when at
    // least one row's serverAdr equals host exactly.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM pingserver WHERE serverAdr = ?)", 1);
    query.bindString(1, host);
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, query, false, null);
    try {
      // The moveToFirst check returns false instead of failing if the cursor is unexpectedly
      // empty.
      return cursor.moveToFirst() && cursor.getInt(0) != 0;
    } finally {
      cursor.close();
      query.release();
    }
  }

  public int count() {
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM pingserver", 0);
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, query, false, null);
    try {
      // COUNT(*) always yields one row, so the fallback of 0 applies only to an empty cursor.
      return cursor.moveToFirst() ? cursor.getInt(0) : 0;
    } finally {
      cursor.close();
      query.release();
    }
  }

  public void updateStatus(int id, String status) {
    update("UPDATE pingserver SET status = ? WHERE id = ?", status, id);
  }

  public void updateRtt(int id, double rtt) {
    update("UPDATE pingserver SET pingValue = ? WHERE id = ?", rtt, id);
  }

  /**
   * This writes the literal "Favorite" into the same status column that updateStatus sets. A later
   * updateStatus on the same id replaces it.
   */
  public void updateServerAsFavorite(int id) {
    update("UPDATE pingserver SET status = ? WHERE id = ?", "Favorite", id);
  }

  /**
   * value must be a String or a Double. A String binds as text, and anything else is cast to
   * Double. Example: updateRtt(4, 12.5) boxes 12.5, takes the else branch, and sets pingValue to
   * 12.5 on the row with id 4. Any other type throws ClassCastException at the cast.
   */
  private void update(String sql, Object value, int id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement statement = database.compileStatement(sql);
    if (value instanceof String) {
      statement.bindString(1, (String) value);
    } else {
      statement.bindDouble(1, (Double) value);
    }
    statement.bindLong(2, id);
    // The statement is fully bound before the transaction starts. endTransaction commits only if
    // setTransactionSuccessful was reached, and otherwise rolls back.
    database.beginTransaction();
    try {
      statement.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public LiveData<List<PingServer>> getData() {
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM pingserver", 0);
    // The whole table is re-queried whenever pingserver is invalidated. The callable receives the
    // code 1 and this repository.
    return database.getInvalidationTracker().createLiveData(new String[] {"pingserver"}, false, new DatabaseQueryCallable<List<PingServer>>(1, this, query));
  }

  public void deleteServer(int id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement statement = database.compileStatement("DELETE FROM pingserver WHERE id = ?");
    statement.bindLong(1, id);
    database.beginTransaction();
    try {
      statement.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  private SharedSQLiteStatement updateServerStatement;

  /**
   * synchronized together with the null check ensures concurrent callers share one instance per
   * repository. Its placeholders are bound in the order serverName, serverAdr, pingValue, id.
   */
  public synchronized SharedSQLiteStatement getInsertStatement() {
    if (updateServerStatement == null) {
      updateServerStatement = new SharedSQLiteStatement(database) {
        @Override
        protected String createQuery() {
          return "UPDATE pingserver SET serverName = ?, serverAdr = ?, pingValue = ? WHERE id = ?";
        }
      };
    }
    return updateServerStatement;
  }
}
