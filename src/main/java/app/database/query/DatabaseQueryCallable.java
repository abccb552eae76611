/*
 * Runs one Room database job picked by kind: kind 0 inserts a VideoResult inside a transaction,
 * and every other kind runs a prepared RoomSQLiteQuery and maps each cursor row into a model
 * object. call() handles the insert itself and hands every other kind to queryRows(), which
 * switches on kind again: 1 builds PingServer rows, 2 builds TestResult rows, and any other kind
 * builds VideoResult rows. finalize() releases the query object for kinds 1, 2 and 3 when the
 * callable is collected, and passes every other kind to the superclass. source and params are set
 * once in the constructor and never change.
 */
package app.database.query;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

import app.devices.db.LandScapeGraphBinding;
import app.devices.db.PingHistoryRepository;
import app.devices.db.SpeedTestDao;

import speedtest.model.PingServer;
import speedtest.model.TestResult;
import speedtest.model.VideoResult;

import androidx.room.util.CursorUtil;

/**
 * Runs an insert inside a transaction (kind 0) or reads ping servers (kind 1),
 * speed test results (kind 2) or video results (any other kind).
 *
 * @param <T> result type
 */
public final class DatabaseQueryCallable<T> implements Callable<T> {

  /**
   * Read by all three switches, in call(), queryRows() and finalize(), so one value must mean the
   * same branch in each of them.
   */
  public final int kind;
  public final Object source;
  public final Object params;

  /**
   * kind decides every cast in call(). Kind 0 needs a LandScapeGraphBinding source and
   * VideoResult params. Kind 1 needs a PingHistoryRepository, kind 2 a SpeedTestDao and any
   * other kind a LandScapeGraphBinding, each with RoomSQLiteQuery params. A mismatched pair fails with
   * ClassCastException.
   */
  public DatabaseQueryCallable(int kind, Object source, Object params){
    this.kind = kind;
    this.source = source;
    this.params = params;
  }

  /**
   * Kind 0 returns Unit.INSTANCE after committing the insert; every other kind returns the list
   * built by queryRows(), cast to T.
   */
  @Override
  public final T call() {
    switch (kind){
      case 0:
        ((LandScapeGraphBinding)source).database.beginTransaction();
        // The finally block ends the transaction whether or not the insert throws; if
        // setTransactionSuccessful() was never reached, endTransaction() rolls the insert back.
        try {
          ((LandScapeGraphBinding)source).insertionAdapter.insert((VideoResult)params);
          ((LandScapeGraphBinding)source).database.setTransactionSuccessful();
          // Returns the shared constant Unit.INSTANCE rather than a value from the insert; the cast to T is
          // unchecked.
          return (T) Unit.INSTANCE;
        } finally {
          ((LandScapeGraphBinding)source).database.endTransaction();
        }
      // Every kind except 0 lands here, including kinds queryRows() has no case for, which are
      // read as video results.
      default :
        return (T) queryRows();
    }
  }
  /**
   * Maps every row of params' query into a new list and closes the cursor before returning; an
   * empty result gives an empty list, never null. Called directly with kind 0, it takes the video
   * branch, and the VideoResult params fail the RoomSQLiteQuery cast.
   */
  public final ArrayList queryRows() {
    int operation = kind;
    Object source = this.source;
    Object params = this.params;
    // The default branch is listed first, but it still matches only kinds other than 1 and 2.
    switch (operation) {
      default: {// video results
        // With false and null, the cursor is used as the query returns it, and no cancellation
        // signal is attached.
        final Cursor _cursor = DBUtil.query(((LandScapeGraphBinding)source).database, (RoomSQLiteQuery)params, false, null);
        try {
          // Each column index is resolved once, before the loop, and getColumnIndexOrThrow throws
          // IllegalArgumentException if the query's result lacks that column name.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLoadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loadTime");
          final int _cursorIndexOfFPs = CursorUtil.getColumnIndexOrThrow(_cursor, "fPs");
          final int _cursorIndexOfBuffering = CursorUtil.getColumnIndexOrThrow(_cursor, "buffering");
          final int _cursorIndexOfVideoQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "videoQuality");
          final int _cursorIndexOfProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "providerName");
          final int _cursorIndexOfProviderLatLng = CursorUtil.getColumnIndexOrThrow(_cursor, "providerLatLng");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // getCount() only presizes the list; rows are still added one at a time below.
          final var _result = new ArrayList<VideoResult>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext() lands on row one and
          // the loop stops once it returns false.
          while (_cursor.moveToNext()) {
            final String _tmpBuffering;
            final String _tmpVideoQuality;
            final String _tmpProviderName;
            final String _tmpProviderLatLng;
            // id is the only numeric column checked for NULL, so a NULL id reaches VideoResult as
            // null rather than a number.
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpType;
            // Primitive columns such as type, loadTime, fPs and timestamp are read without a NULL
            // check, and what getInt, getDouble or getLong return for NULL depends on the cursor
            // implementation.
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final double _tmpLoadTime;
            _tmpLoadTime = _cursor.getDouble(_cursorIndexOfLoadTime);
            final double _tmpFPs;
            _tmpFPs = _cursor.getDouble(_cursorIndexOfFPs);
            if (_cursor.isNull(_cursorIndexOfBuffering)) {
              _tmpBuffering = null;
            } else {
              _tmpBuffering = _cursor.getString(_cursorIndexOfBuffering);
            }
            if (_cursor.isNull(_cursorIndexOfVideoQuality)) {
              _tmpVideoQuality = null;
            } else {
              _tmpVideoQuality = _cursor.getString(_cursorIndexOfVideoQuality);
            }
            if (_cursor.isNull(_cursorIndexOfProviderName)) {
              _tmpProviderName = null;
            } else {
              _tmpProviderName = _cursor.getString(_cursorIndexOfProviderName);
            }
            if (_cursor.isNull(_cursorIndexOfProviderLatLng)) {
              _tmpProviderLatLng = null;
            } else {
              _tmpProviderLatLng = _cursor.getString(_cursorIndexOfProviderLatLng);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            // Arguments are positional, so their order must match VideoResult's constructor
            // exactly; swapping two Strings or two doubles still compiles.
            final VideoResult _item = new VideoResult(_tmpId,_tmpType,_tmpLoadTime,_tmpFPs,_tmpBuffering,_tmpVideoQuality,_tmpProviderName,_tmpProviderLatLng,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
      case 1: {// ping servers
        // Same pattern as the video branch, with the database reached through the
        // PingHistoryRepository source.
        final Cursor _cursor = DBUtil.query(((PingHistoryRepository)source).database, (RoomSQLiteQuery)params, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerName = CursorUtil.getColumnIndexOrThrow(_cursor, "serverName");
          final int _cursorIndexOfServerAdr = CursorUtil.getColumnIndexOrThrow(_cursor, "serverAdr");
          final int _cursorIndexOfPingValue = CursorUtil.getColumnIndexOrThrow(_cursor, "pingValue");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final var _result = new ArrayList<PingServer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpServerName;
            final String _tmpServerAdr;
            final String _tmpStatus;
            // As above, only id and the String columns keep NULL; pingValue is read as a plain
            // double.
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfServerName)) {
              _tmpServerName = null;
            } else {
              _tmpServerName = _cursor.getString(_cursorIndexOfServerName);
            }
            if (_cursor.isNull(_cursorIndexOfServerAdr)) {
              _tmpServerAdr = null;
            } else {
              _tmpServerAdr = _cursor.getString(_cursorIndexOfServerAdr);
            }
            final double _tmpPingValue;
            _tmpPingValue = _cursor.getDouble(_cursorIndexOfPingValue);
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            // Five positional arguments, in PingServer's constructor order: id, serverName,
            // serverAdr, pingValue, status.
            final PingServer _item = new PingServer(_tmpId,_tmpServerName,_tmpServerAdr,_tmpPingValue,_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
      case 2: {// speed test results
        // Same pattern again, with the database reached through the SpeedTestDao source, and
        // seventeen columns resolved before the loop.
        final Cursor _cursor = DBUtil.query(((SpeedTestDao) source).database, (RoomSQLiteQuery)params, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSpeed");
          final int _cursorIndexOfDownloadData = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadData");
          final int _cursorIndexOfDownloadSpeedList = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSpeedList");
          final int _cursorIndexOfUploadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadSpeed");
          final int _cursorIndexOfUploadData = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadData");
          final int _cursorIndexOfUploadSpeedList = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadSpeedList");
          final int _cursorIndexOfPing = CursorUtil.getColumnIndexOrThrow(_cursor, "ping");
          final int _cursorIndexOfJitter = CursorUtil.getColumnIndexOrThrow(_cursor, "jitter");
          final int _cursorIndexOfLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "loss");
          final int _cursorIndexOfProviderIp = CursorUtil.getColumnIndexOrThrow(_cursor, "providerIp");
          final int _cursorIndexOfServerName = CursorUtil.getColumnIndexOrThrow(_cursor, "serverName");
          final int _cursorIndexOfServerCity = CursorUtil.getColumnIndexOrThrow(_cursor, "serverCity");
          final int _cursorIndexOfProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "providerName");
          final int _cursorIndexOfProviderLatLng = CursorUtil.getColumnIndexOrThrow(_cursor, "providerLatLng");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final var _result = new ArrayList<TestResult>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpDownloadSpeedList;
            final String _tmpUploadSpeedList;
            final String _tmpLoss;
            final String _tmpProviderIp;
            final String _tmpServerName;
            final String _tmpServerCity;
            final String _tmpProviderName;
            final String _tmpProviderLatLng;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final double _tmpDownloadSpeed;
            _tmpDownloadSpeed = _cursor.getDouble(_cursorIndexOfDownloadSpeed);
            final int _tmpDownloadData;
            // downloadData and uploadData are read as int, while the speed, ping and jitter
            // columns are read as double.
            _tmpDownloadData = _cursor.getInt(_cursorIndexOfDownloadData);
            if (_cursor.isNull(_cursorIndexOfDownloadSpeedList)) {
              _tmpDownloadSpeedList = null;
            } else {
              _tmpDownloadSpeedList = _cursor.getString(_cursorIndexOfDownloadSpeedList);
            }
            final double _tmpUploadSpeed;
            _tmpUploadSpeed = _cursor.getDouble(_cursorIndexOfUploadSpeed);
            final int _tmpUploadData;
            _tmpUploadData = _cursor.getInt(_cursorIndexOfUploadData);
            if (_cursor.isNull(_cursorIndexOfUploadSpeedList)) {
              _tmpUploadSpeedList = null;
            } else {
              _tmpUploadSpeedList = _cursor.getString(_cursorIndexOfUploadSpeedList);
            }
            final double _tmpPing;
            _tmpPing = _cursor.getDouble(_cursorIndexOfPing);
            final double _tmpJitter;
            _tmpJitter = _cursor.getDouble(_cursorIndexOfJitter);
            // loss is read as a String and keeps NULL, unlike ping and jitter.
            if (_cursor.isNull(_cursorIndexOfLoss)) {
              _tmpLoss = null;
            } else {
              _tmpLoss = _cursor.getString(_cursorIndexOfLoss);
            }
            if (_cursor.isNull(_cursorIndexOfProviderIp)) {
              _tmpProviderIp = null;
            } else {
              _tmpProviderIp = _cursor.getString(_cursorIndexOfProviderIp);
            }
            if (_cursor.isNull(_cursorIndexOfServerName)) {
              _tmpServerName = null;
            } else {
              _tmpServerName = _cursor.getString(_cursorIndexOfServerName);
            }
            if (_cursor.isNull(_cursorIndexOfServerCity)) {
              _tmpServerCity = null;
            } else {
              _tmpServerCity = _cursor.getString(_cursorIndexOfServerCity);
            }
            if (_cursor.isNull(_cursorIndexOfProviderName)) {
              _tmpProviderName = null;
            } else {
              _tmpProviderName = _cursor.getString(_cursorIndexOfProviderName);
            }
            if (_cursor.isNull(_cursorIndexOfProviderLatLng)) {
              _tmpProviderLatLng = null;
            } else {
              _tmpProviderLatLng = _cursor.getString(_cursorIndexOfProviderLatLng);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            // Seventeen positional arguments, so adding or reordering a column means changing the
            // index list, the reads and this call together.
            final TestResult _item = new TestResult(_tmpId,_tmpType,_tmpDownloadSpeed,_tmpDownloadData,_tmpDownloadSpeedList,_tmpUploadSpeed,_tmpUploadData,_tmpUploadSpeedList,_tmpPing,_tmpJitter,_tmpLoss,_tmpProviderIp,_tmpServerName,_tmpServerCity,_tmpProviderName,_tmpProviderLatLng,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }
  }

  /**
   * RoomSQLiteQuery.release() returns the query object to Room's shared pool, so it must not be
   * used again after this runs.
   */
  @Override
  public final void finalize() throws Throwable {
    switch (kind){
      case 1:
        ((RoomSQLiteQuery)params).release();
        break;
      case 2:
        ((RoomSQLiteQuery)params).release();
        break;
      // Kind 3 has no case of its own in queryRows(); it runs there as a video query and is
      // released here.
      case 3:
        ((RoomSQLiteQuery)params).release();
        break;
      // Kind 0 and any kind above 3 reach this branch. Only this branch calls super.finalize(),
      // and params is left unreleased here.
      default:
        super.finalize();
    }
  }
}
