/*
 * Room subclass of AppDatabaseHolder that creates, opens and checks the order_info_table schema
 * and builds the DAO. createOpenHelper gives Room an open helper whose delegate creates or drops
 * the table and compares it with the expected columns on open. createInvalidationTracker lets
 * observing queries learn of writes to the table, clearAllTables empties it, and orderInfoDao
 * creates one OrderInfoDaoImpl that all callers share.
 */
package com.bratato.googlepay.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bratato.googlepay.database.b.OrderInfoDao;
import com.bratato.googlepay.database.b.OrderInfoDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room's implementation of AppDatabaseHolder, written by hand as room-compiler would generate it
 * for room-runtime 2.6.1: schema version 1 with the one table order_info_table.
 */
public final class AppDatabaseHolder_Impl extends AppDatabaseHolder {
  private volatile OrderInfoDao _orderInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) is schema version 1 and must match the @Database version. The two equal hash
    // strings are stored in Room's metadata table and checked on each open, so changing the table
    // without changing them and the version makes opening fail.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // id autoincrements and may not be null; the three text columns accept null, matching the
        // String fields of OrderInfoEntity.
        db.execSQL("CREATE TABLE IF NOT EXISTS `order_info_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_id` TEXT, `order_info` TEXT, `state` TEXT)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `order_info_table`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Keeps the opened connection on the database object and then lets the invalidation
        // tracker set itself up on that same connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Builds the expected table description. The Column arguments are name, type, not-null
        // flag and primary-key position: 1 for id, 0 for the others. No foreign keys or indices
        // are expected.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(4);
        _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("order_id", new TableInfo.Column("order_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("order_info", new TableInfo.Column("order_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("order_info_table", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(db, "order_info_table");
        // If the table on disk differs in any column or key, the result carries both descriptions
        // and Room refuses to use the database with that text.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "order_info_table(com.bratato.googlepay.database.entity.OrderInfoEntity).\n"
              + " Expected:\n" + _info + "\n"
              + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "23a6dd8c6f9f686fbbde5f687fbdef74", "23a6dd8c6f9f686fbbde5f687fbdef74");
    // The helper uses the file name from the configuration, google_pay_order.db as
    // AppDatabaseHolder sets it, and the open-helper factory Room was given.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views; only order_info_table is watched, so writes to it
    // notify observing queries.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "order_info_table");
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `order_info_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletes into the main file,
      // and VACUUM then compacts it. VACUUM is skipped while an outer transaction is still open,
      // because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public OrderInfoDao orderInfoDao() {
    // Double-checked creation, locking on this instance with a volatile field, so concurrent first
    // calls share one OrderInfoDaoImpl.
    if (_orderInfoDao != null) {
      return _orderInfoDao;
    } else {
      synchronized(this) {
        if(_orderInfoDao == null) {
          _orderInfoDao = new OrderInfoDaoImpl(this);
        }
        return _orderInfoDao;
      }
    }
  }
}
