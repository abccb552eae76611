/*
 * Room open-helper delegate for SpeedTestDB. It creates and drops the four tables (test results,
 * video results, ping servers and local devices), passes each opened database to SpeedTestDB, and
 * leaves the migration hooks empty. Room calls createAllTables for a new file and dropAllTables
 * when it rebuilds destructively, so both lists must name the same tables.
 */
package callbacks;

import androidx.annotation.NonNull;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.gardevex.speedtestnew.room.SpeedTestDB;

public final class RoomOpenCallback extends RoomOpenHelper.Delegate {
  private final SpeedTestDB database;
  public final int kind;

  public RoomOpenCallback(SpeedTestDB database, int version, int kind) {
    // The version passed to the superclass is the schema version Room compares with the file to
    // choose between creation, migration or reuse.
    super(version);
    this.database = database;
    this.kind = kind;
  }

  @Override
  public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
    // IF NOT EXISTS turns creation into a no-op for a table that is already present; AUTOINCREMENT
    // ids are never reused after a delete.
    db.execSQL("CREATE TABLE IF NOT EXISTS `testResult` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` INTEGER NOT NULL, `downloadSpeed` REAL NOT NULL, `downloadData` INTEGER NOT NULL, `downloadSpeedList` TEXT NOT NULL, `uploadSpeed` REAL NOT NULL, `uploadData` INTEGER NOT NULL, `uploadSpeedList` TEXT NOT NULL, `ping` REAL NOT NULL, `jitter` REAL NOT NULL, `loss` TEXT NOT NULL, `providerIp` TEXT NOT NULL, `serverName` TEXT NOT NULL, `serverCity` TEXT NOT NULL, `providerName` TEXT NOT NULL, `providerLatLng` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `videoResult` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` INTEGER NOT NULL, `loadTime` REAL NOT NULL, `fPs` REAL NOT NULL, `buffering` TEXT NOT NULL, `videoQuality` TEXT NOT NULL, `providerName` TEXT NOT NULL, `providerLatLng` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `pingserver` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `serverName` TEXT NOT NULL, `serverAdr` TEXT NOT NULL, `pingValue` REAL NOT NULL, `status` TEXT NOT NULL)");
    // Devices are keyed by ipaddress rather than an id, so a second row with the same address
    // conflicts with the first.
    db.execSQL("CREATE TABLE IF NOT EXISTS `who_is_using_my_wifi` (`ipaddress` TEXT NOT NULL, `ssid` TEXT NOT NULL, `macaddress` TEXT, `devicename` TEXT, `isknown` INTEGER NOT NULL, `isonline` INTEGER NOT NULL, `deviceType` INTEGER NOT NULL, `deviceOs` TEXT, `manufacturer` TEXT, PRIMARY KEY(`ipaddress`))");
  }

  @Override
  public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("DROP TABLE IF EXISTS `testResult`");
    db.execSQL("DROP TABLE IF EXISTS `videoResult`");
    db.execSQL("DROP TABLE IF EXISTS `pingserver`");
    db.execSQL("DROP TABLE IF EXISTS `who_is_using_my_wifi`");
  }

  @Override
  public void onCreate(@NonNull final SupportSQLiteDatabase db) {
  }

  @Override
  public void onOpen(@NonNull final SupportSQLiteDatabase db) {
    // Runs each time Room opens the database, including after a creation or a migration.
    database.onDatabaseOpened(db);
  }

  @Override
  public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
  }

  @Override
  public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
  }

  @Override
  @NonNull
  public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
    // Reports success with no message and without querying the tables, so Room opens an existing
    // file as it is.
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
