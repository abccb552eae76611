/*
 * Writes and reads rows of the who_is_using_my_wifi table for WhoisDevice entities on top of a
 * Room database. Insert and update calls hand the entity to DeviceSaveTask with mode 0 or 1, and
 * setAllOffline runs FlagUpdateTask. The two reads each take a pooled RoomSQLiteQuery, bind its
 * arguments, pass it to DeviceQueryTask and cast the result. The insertion adapter turns an entity
 * into statement arguments through bindDevice. Every public method that runs a task first asserts
 * it is not inside a suspending transaction, so these are blocking calls.
 */
package app.devices.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gardevex.speedtestnew.model.WhoisDevice;

import java.util.List;

public final class WhoIsUsingMyWifiDaoImpl {
  public final RoomDatabase database;
  public final int kind;
  public final EntityInsertionAdapter<WhoisDevice> insertionAdapter;
  public final WhoisDeviceUpdateAdapter updateAdapter;
  public final WhoisDeviceUpdateAdapter onlineStatement;

  public WhoIsUsingMyWifiDaoImpl(RoomDatabase database, int kind) {
    this.database = database;
    this.kind = kind;
    this.insertionAdapter = new EntityInsertionAdapter<WhoisDevice>(database) {
      @Override
      protected String createQuery() {
        // OR REPLACE means that a row breaking a uniqueness constraint replaces the stored row
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `who_is_using_my_wifi` (`ipaddress`,`ssid`,`macaddress`,`devicename`,`isknown`,`isonline`,`deviceType`,`deviceOs`,`manufacturer`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, WhoisDevice entity) {
        bindDevice(statement, entity);
      }
    };
    this.updateAdapter = new WhoisDeviceUpdateAdapter(database, 0);
    this.onlineStatement = new WhoisDeviceUpdateAdapter(database, 1);
  }

  /**
   * Binds the nine columns in the order of the insert query. ipaddress and ssid go through
   * bindString with no null branch, while the four text columns that may be null bind SQL NULL.
   * Booleans become 1 or 0, so a known, online device stores 1 and 1 in columns 5 and 6.
   */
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
    new DeviceSaveTask(this, device, 0).call();
  }

  public void updateDevice(WhoisDevice device) {
    database.assertNotSuspendingTransaction();
    new DeviceSaveTask(this, device, 1).call();
  }

  public void setAllOffline() {
    database.assertNotSuspendingTransaction();
    new FlagUpdateTask(this).call();
  }

  public WhoisDevice getDeviceByIp(String ipaddress) {
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM who_is_using_my_wifi WHERE ipaddress = ?", 1);
    // A null address binds NULL, and since ipaddress = NULL is never true in SQL, no row can
    // match.
    if (ipaddress == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, ipaddress);
    }
    database.assertNotSuspendingTransaction();
    return (WhoisDevice) new DeviceQueryTask(this, statement, 0).call();
  }

  @SuppressWarnings("unchecked")
  public List<WhoisDevice> getDevices(String ssid, boolean isOnline) {
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM who_is_using_my_wifi WHERE isonline = ? AND ssid = ?", 2);
    statement.bindLong(1, isOnline ? 1 : 0);
    if (ssid == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, ssid);
    }
    database.assertNotSuspendingTransaction();
    return (List<WhoisDevice>) new DeviceQueryTask(this, statement, 1).call();
  }
}
