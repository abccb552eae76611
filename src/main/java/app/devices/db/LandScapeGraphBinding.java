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
        return "INSERT OR REPLACE INTO `videoResult` (`id`,`type`,`loadTime`,`fPs`,`buffering`,`videoQuality`,`providerName`,`providerLatLng`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, VideoResult entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindLong(2, entity.getType());
        statement.bindDouble(3, entity.getLoadTime());
        statement.bindDouble(4, entity.getFPs());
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

  public LiveData<List<VideoResult>> getLatestVideoResult() {
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM videoResult ORDER BY id DESC LIMIT 1", 0);
    return database.getInvalidationTracker().createLiveData(new String[] {"videoResult"}, false, new Callable<List<VideoResult>>() {
      @Override
      public List<VideoResult> call() {
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
          final List<VideoResult> result = new ArrayList<>();
          if (cursor.moveToFirst()) {
            result.add(readVideoResult(cursor));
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

  static VideoResult readVideoResult(Cursor cursor) {
    final int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    return new VideoResult(
        cursor.isNull(indexOfId) ? null : cursor.getInt(indexOfId),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "type")),
        cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "loadTime")),
        cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "fPs")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "buffering")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "videoQuality")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "providerName")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "providerLatLng")),
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "timestamp")));
  }
}
