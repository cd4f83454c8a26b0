/*
 * Supplies the version-2 schema to Room's open helper. It creates the Address, OrderInfo and
 * room_master_table tables, drops the data tables on a destructive migration, and checks that the
 * live tables match the expected columns. It also forwards create, open and destructive-migration
 * events to the callbacks registered on the database. It reaches those callbacks and the opened()
 * hook through the JZAppDatabase_Impl it is given, so it works only with that class.
 */
package com.bratato.divination.common.database;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

class RoomOpenCallback extends RoomOpenHelper.Delegate {
  final JZAppDatabase_Impl database;

  /**
   * v is the schema version handed on to RoomOpenHelper, and JZAppDatabase_Impl passes 2.
   */
  RoomOpenCallback(final JZAppDatabase_Impl db, final int v) {
    super(v);
    database = db;
  }

  /**
   * Builds the schema from scratch, and IF NOT EXISTS keeps a table that is already present from
   * making this fail.
   */
  @Override
  public void createAllTables(final SupportSQLiteDatabase _db) {
    _db.execSQL("CREATE TABLE IF NOT EXISTS `Address` (`aid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `country` TEXT, `state` TEXT, `city` TEXT, `other` TEXT, `timezone` INTEGER NOT NULL, `lng` REAL NOT NULL, `lat` REAL NOT NULL, `selected` INTEGER NOT NULL)");
    _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderInfo` (`oid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `request_id` TEXT, `pay_type` TEXT, `order_id` TEXT, `purchaseToken` TEXT, `purchaseState` INTEGER NOT NULL, `isAcknowledged` INTEGER NOT NULL, `order_json` TEXT)");
    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // The hash written here must equal the identity hash passed to RoomOpenHelper in
    // JZAppDatabase_Impl, and INSERT OR REPLACE keeps a single row under this id.
    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a035b299108707bc7a66e4f78dc63bd6')");
  }

  /**
   * Drops both data tables, then tells each registered callback that a destructive migration
   * happened.
   */
  @Override
  public void dropAllTables(final SupportSQLiteDatabase _db) {
    _db.execSQL("DROP TABLE IF EXISTS `Address`");
    _db.execSQL("DROP TABLE IF EXISTS `OrderInfo`");
    if (database.callbacks() != null) {
      for (int _i = 0, _size = database.callbacks().size(); _i < _size; _i++) {
        database.callbacks().get(_i).onDestructiveMigration(_db);
      }
    }
  }

  @Override
  public void onCreate(final SupportSQLiteDatabase _db) {
    if (database.callbacks() != null) {
      for (int _i = 0, _size = database.callbacks().size(); _i < _size; _i++) {
        database.callbacks().get(_i).onCreate(_db);
      }
    }
  }

  /**
   * opened() runs before any registered callback, so the database already holds the connection and
   * has started its invalidation tracker when those callbacks see onOpen.
   */
  @Override
  public void onOpen(final SupportSQLiteDatabase _db) {
    database.opened(_db);
    if (database.callbacks() != null) {
      for (int _i = 0, _size = database.callbacks().size(); _i < _size; _i++) {
        database.callbacks().get(_i).onOpen(_db);
      }
    }
  }

  /**
   * Room's FTS sync triggers are removed before any migration runs.
   */
  @Override
  public void onPreMigrate(final SupportSQLiteDatabase _db) {
    DBUtil.dropFtsSyncTriggers(_db);
  }

  @Override
  public void onPostMigrate(final SupportSQLiteDatabase _db) {
  }

  /**
   * Builds the expected TableInfo for each table and compares it with what TableInfo.read finds in
   * the file. The first mismatch returns an invalid result whose message shows both the expected
   * and the found layout, and the result is valid only when both tables match.
   */
  @Override
  public RoomOpenHelper.ValidationResult onValidateSchema(
      final SupportSQLiteDatabase _db) {
    final HashMap<String, TableInfo.Column> _columnsAddress = new HashMap<String, TableInfo.Column>(9);
    // Each Column takes a name, a type, a not-null flag and a primary-key position. aid is
    // not-null and at position 1, while 0 marks a column outside the key; for example, country is
    // nullable TEXT at position 0.
    _columnsAddress.put("aid", new TableInfo.Column("aid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAddress.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAddress.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAddress.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAddress.put("other", new TableInfo.Column("other", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAddress.put("timezone", new TableInfo.Column("timezone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAddress.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAddress.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAddress.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // The sets are empty, so the table must have no foreign keys and no indices; adding either to
    // the real table makes validation fail.
    final HashSet<TableInfo.ForeignKey> _foreignKeysAddress = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesAddress = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoAddress = new TableInfo("Address", _columnsAddress, _foreignKeysAddress, _indicesAddress);
    final TableInfo _existingAddress = TableInfo.read(_db, "Address");
    if (! _infoAddress.equals(_existingAddress)) {
      return new RoomOpenHelper.ValidationResult(false, "Address(com.bratato.divination.common.database.entity.JZAddressEntity).\n"
              + " Expected:\n" + _infoAddress + "\n"
              + " Found:\n" + _existingAddress);
    }
    // OrderInfo is checked the same way, and its columns must match both createAllTables and
    // Migration1To2, since either path can produce the table.
    final HashMap<String, TableInfo.Column> _columnsOrderInfo = new HashMap<String, TableInfo.Column>(8);
    _columnsOrderInfo.put("oid", new TableInfo.Column("oid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrderInfo.put("request_id", new TableInfo.Column("request_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrderInfo.put("pay_type", new TableInfo.Column("pay_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrderInfo.put("order_id", new TableInfo.Column("order_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrderInfo.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrderInfo.put("purchaseState", new TableInfo.Column("purchaseState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrderInfo.put("isAcknowledged", new TableInfo.Column("isAcknowledged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrderInfo.put("order_json", new TableInfo.Column("order_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysOrderInfo = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesOrderInfo = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoOrderInfo = new TableInfo("OrderInfo", _columnsOrderInfo, _foreignKeysOrderInfo, _indicesOrderInfo);
    final TableInfo _existingOrderInfo = TableInfo.read(_db, "OrderInfo");
    if (! _infoOrderInfo.equals(_existingOrderInfo)) {
      return new RoomOpenHelper.ValidationResult(false, "OrderInfo(com.bratato.divination.common.database.entity.JZOrderInfoEntity).\n"
              + " Expected:\n" + _infoOrderInfo + "\n"
              + " Found:\n" + _existingOrderInfo);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
