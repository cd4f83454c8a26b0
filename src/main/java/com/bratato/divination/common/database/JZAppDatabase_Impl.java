/*
 * Concrete database that Room instantiates for JZAppDatabase. It builds the SQLite open helper
 * around a RoomOpenCallback at schema version 2, tracks changes to the Address and OrderInfo
 * tables, and hands out one lazily created AddressDaoImpl. RoomOpenCallback calls opened()
 * whenever a connection opens, which stores that connection and starts the invalidation tracker.
 */
package com.bratato.divination.common.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bratato.divination.common.database.dao.AddressDao;
import com.bratato.divination.common.database.dao.AddressDaoImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class JZAppDatabase_Impl extends JZAppDatabase {
  private volatile AddressDao _addressDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first identity hash is the same value createAllTables writes into room_master_table, and
    // RoomOpenHelper compares the two on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenCallback(this, 2), "a035b299108707bc7a66e4f78dc63bd6", "1b78e039a34e05c2d1c5c20c2ac4393f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name)
        .callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Address","OrderInfo");
  }

  @Override
  public void clearAllTables() {
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so if the second fails, endTransaction rolls back the
      // first.
      beginTransaction();
      _db.execSQL("DELETE FROM `Address`");
      _db.execSQL("DELETE FROM `OrderInfo`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  // RoomOpenCallback sits outside Room's package, so it reaches these protected members here.
  List<? extends Callback> callbacks() {
    return mCallbacks;
  }

  void opened(SupportSQLiteDatabase db) {
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }

  @Override
  public AddressDao addressDao() {
    // The fast path skips the lock once the volatile field is set, and the second null check
    // inside the lock stops two threads from each creating a DAO.
    if (_addressDao != null) {
      return _addressDao;
    } else {
      synchronized(this) {
        if(_addressDao == null) {
          _addressDao = new AddressDaoImpl(this);
        }
        return _addressDao;
      }
    }
  }
}
