package app.devices.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gardevex.speedtestnew.model.WhoisDevice;

import java.util.ArrayList;
import java.util.List;

public final class WhoIsUsingMyWifiDaoImpl {
  public final RoomDatabase database;
  public final int kind;
  public final EntityInsertionAdapter<WhoisDevice> insertionAdapter;
  public final EntityDeletionOrUpdateAdapter<WhoisDevice> updateAdapter;
  private final SharedSQLiteStatement setOnlineStatement;
  private final SharedSQLiteStatement renameStatement;

  public WhoIsUsingMyWifiDaoImpl(RoomDatabase database, int kind) {
    this.database = database;
    this.kind = kind;
    this.insertionAdapter = new EntityInsertionAdapter<WhoisDevice>(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `who_is_using_my_wifi` (`ipaddress`,`ssid`,`macaddress`,`devicename`,`isknown`,`isonline`,`deviceType`,`deviceOs`,`manufacturer`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, WhoisDevice entity) {
        bindDevice(statement, entity);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<WhoisDevice>(database) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `who_is_using_my_wifi` SET `ipaddress` = ?,`ssid` = ?,`macaddress` = ?,`devicename` = ?,`isknown` = ?,`isonline` = ?,`deviceType` = ?,`deviceOs` = ?,`manufacturer` = ? WHERE `ipaddress` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, WhoisDevice entity) {
        bindDevice(statement, entity);
        statement.bindString(10, entity.getIpaddress());
      }
    };
    this.setOnlineStatement = new SharedSQLiteStatement(database) {
      @Override
      protected String createQuery() {
        return "UPDATE who_is_using_my_wifi SET isonline = ?";
      }
    };
    this.renameStatement = new SharedSQLiteStatement(database) {
      @Override
      protected String createQuery() {
        return "UPDATE who_is_using_my_wifi SET devicename = ? WHERE ipaddress = ?";
      }
    };
  }

  private static void bindDevice(SupportSQLiteStatement statement, WhoisDevice entity) {
    statement.bindString(1, entity.getIpaddress());
    statement.bindString(2, entity.getSsid());
    if (entity.getMacaddress() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getMacaddress());
    }
    if (entity.getDevicename() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getDevicename());
    }
    statement.bindLong(5, entity.getIsknown() ? 1 : 0);
    statement.bindLong(6, entity.getIsonline() ? 1 : 0);
    statement.bindLong(7, entity.getDeviceType());
    if (entity.getDeviceOs() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.getDeviceOs());
    }
    if (entity.getManufacturer() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.getManufacturer());
    }
  }

  public void insertDevice(WhoisDevice device) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(device);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public void updateDevice(WhoisDevice device) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handle(device);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public void setAllOnline(boolean online) {
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = setOnlineStatement.acquire();
    statement.bindLong(1, online ? 1 : 0);
    try {
      database.beginTransaction();
      try {
        statement.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      setOnlineStatement.release(statement);
    }
  }

  public void updateName(String ipaddress, String devicename) {
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = renameStatement.acquire();
    if (devicename == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, devicename);
    }
    statement.bindString(2, ipaddress);
    try {
      database.beginTransaction();
      try {
        statement.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      renameStatement.release(statement);
    }
  }

  public WhoisDevice getDeviceByIp(String ipaddress) {
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM who_is_using_my_wifi WHERE ipaddress = ?", 1);
    if (ipaddress == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, ipaddress);
    }
    List<WhoisDevice> result = query(statement);
    return result.isEmpty() ? null : result.get(0);
  }

  public List<WhoisDevice> getDevicesBySsid(String ssid) {
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM who_is_using_my_wifi WHERE ssid = ?", 1);
    if (ssid == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, ssid);
    }
    return query(statement);
  }

  public List<WhoisDevice> getDevices(String ssid, boolean isOnline) {
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM who_is_using_my_wifi WHERE isonline = ? AND ssid = ?", 2);
    statement.bindLong(1, isOnline ? 1 : 0);
    if (ssid == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, ssid);
    }
    return query(statement);
  }

  private List<WhoisDevice> query(RoomSQLiteQuery statement) {
    database.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(database, statement, false, null);
    try {
      int ipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ipaddress");
      int ssidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ssid");
      int macIndex = CursorUtil.getColumnIndexOrThrow(cursor, "macaddress");
      int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "devicename");
      int knownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isknown");
      int onlineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isonline");
      int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceType");
      int osIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceOs");
      int manufacturerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "manufacturer");
      List<WhoisDevice> result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        result.add(new WhoisDevice(
            cursor.getString(ipIndex),
            cursor.getString(ssidIndex),
            cursor.isNull(macIndex) ? null : cursor.getString(macIndex),
            cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex),
            cursor.getInt(knownIndex) != 0,
            cursor.getInt(onlineIndex) != 0,
            cursor.getInt(typeIndex),
            cursor.isNull(osIndex) ? null : cursor.getString(osIndex),
            cursor.isNull(manufacturerIndex) ? null : cursor.getString(manufacturerIndex)));
      }
      return result;
    } finally {
      cursor.close();
      statement.release();
    }
  }
}
