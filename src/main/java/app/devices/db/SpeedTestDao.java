package app.devices.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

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

  public long insert(TestResult testResult) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long id = insertionAdapter.insertAndReturnId(testResult);
      database.setTransactionSuccessful();
      return id;
    } finally {
      database.endTransaction();
    }
  }

  public void deleteById(int id) {
    database.assertNotSuspendingTransaction();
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
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM testResult ORDER BY id DESC", 0);
    return database.getInvalidationTracker().createLiveData(new String[] {"testResult"}, false, new Callable<List<TestResult>>() {
      @Override
      public List<TestResult> call() {
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
          final List<TestResult> result = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            result.add(readTestResult(cursor));
          }
          return result;
        } finally {
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        query.release();
      }
    });
  }

  public LiveData<List<VideoResult>> getAllVideoResults() {
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM videoResult ORDER BY id DESC", 0);
    return database.getInvalidationTracker().createLiveData(new String[] {"videoResult"}, false, new Callable<List<VideoResult>>() {
      @Override
      public List<VideoResult> call() {
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
          final List<VideoResult> result = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            result.add(LandScapeGraphBinding.readVideoResult(cursor));
          }
          return result;
        } finally {
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        query.release();
      }
    });
  }

  static TestResult readTestResult(Cursor cursor) {
    final int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    return new TestResult(
        cursor.isNull(indexOfId) ? null : cursor.getInt(indexOfId),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "type")),
        cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "downloadSpeed")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "downloadData")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "downloadSpeedList")),
        cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "uploadSpeed")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "uploadData")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "uploadSpeedList")),
        cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "ping")),
        cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "jitter")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "loss")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "providerIp")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "serverName")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "serverCity")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "providerName")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "providerLatLng")),
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "timestamp")));
  }
}
