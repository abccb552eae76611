package app.devices.db;

import androidx.room.RoomDatabase;

public final class WhoIsUsingMyWifiDaoImpl {
  public final RoomDatabase database;
  public final int kind;

  public WhoIsUsingMyWifiDaoImpl(RoomDatabase database, int kind) {
    this.database = database;
    this.kind = kind;
  }
}
