/*
 * Stores and reads speed test results in the testResult table through Room, and also reads the
 * videoResult table. insert writes through an insert-or-replace adapter in a transaction and
 * returns the row id. deleteById reuses a pooled delete statement. Both getAll methods return
 * LiveData with rows ordered newest id first, and each re-runs when its table changes.
 * getAllVideoResults requires the database to be a SpeedTestDB, because it casts it to reach the
 * LandScapeGraphBinding that the video query callable receives.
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
import com.gardevex.speedtestnew.room.SpeedTestDB;

import speedtest.model.TestResult;
import speedtest.model.VideoResult;

public final class SpeedTestDao {
  public final RoomDatabase database;
  public final int kind;
  public final EntityInsertionAdapter<TestResult> insertionAdapter;
  private final SharedSQLiteStatement deleteByIdStatement;

  public SpeedTestDao(RoomDatabase database, int kind) {
    this.database = database;
    this.kind = kind;
    this.insertionAdapter = new EntityInsertionAdapter<TestResult>(database) {
      @Override
      protected String createQuery() {
        // The seventeen placeholders match the column order, and bind below fills positions 1 to
        // 17 by that order. A row whose id already exists is replaced.
        return "INSERT OR REPLACE INTO `testResult` (`id`,`type`,`downloadSpeed`,`downloadData`,`downloadSpeedList`,`uploadSpeed`,`uploadData`,`uploadSpeedList`,`ping`,`jitter`,`loss`,`providerIp`,`serverName`,`serverCity`,`providerName`,`providerLatLng`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, TestResult entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindLong(2, entity.getType());
        statement.bindDouble(3, entity.getDownloadSpeed());
        statement.bindLong(4, entity.getDownloadData());
        // The per-sample speed lists are stored as single text columns, so the entity must hold
        // them as strings. bindString rejects null for these and for every other string field
        // here.
        statement.bindString(5, entity.getDownloadSpeedList());
        statement.bindDouble(6, entity.getUploadSpeed());
        statement.bindLong(7, entity.getUploadData());
        statement.bindString(8, entity.getUploadSpeedList());
        statement.bindDouble(9, entity.getPing());
        statement.bindDouble(10, entity.getJitter());
        statement.bindString(11, entity.getLoss());
        statement.bindString(12, entity.getProviderIp());
        statement.bindString(13, entity.getServerName());
        statement.bindString(14, entity.getServerCity());
        statement.bindString(15, entity.getProviderName());
        statement.bindString(16, entity.getProviderLatLng());
        statement.bindLong(17, entity.getTimestamp());
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM testResult WHERE id = ?";
      }
    };
  }

  /**
   * insertAndReturnId gives back the row id SQLite reports for the written row, or -1 if the
   * insert did not take place.
   */
  public long insert(TestResult testResult) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long id = insertionAdapter.insertAndReturnId(testResult);
      database.setTransactionSuccessful();
      // Returning inside try still runs the finally block, so endTransaction commits because
      // setTransactionSuccessful ran first.
      return id;
    } finally {
      database.endTransaction();
    }
  }

  public void deleteById(int id) {
    database.assertNotSuspendingTransaction();
    // The pooled statement goes back through release in the outer finally, even when the delete
    // fails.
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

  public LiveData<List<TestResult>> getAllTestResult() {
    // The callable receives the code 2 and this DAO. The query re-runs whenever testResult is
    // invalidated.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM testResult ORDER BY id DESC", 0);
    return database.getInvalidationTracker().createLiveData(new String[] {"testResult"}, false, new DatabaseQueryCallable<List<TestResult>>(2, this, query));
  }

  public LiveData<List<VideoResult>> getAllVideoResults() {
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM videoResult ORDER BY id DESC", 0);
    // The cast throws ClassCastException unless the database is a SpeedTestDB. The callable gets
    // the same code 3 and the same LandScapeGraphBinding type that getLatestVideoResult uses, with
    // no LIMIT, so it returns every video row.
    return database.getInvalidationTracker().createLiveData(new String[] {"videoResult"}, false, new DatabaseQueryCallable<List<VideoResult>>(3, ((SpeedTestDB) database).landScapeGraphBinding(), query));
  }
}
