/*
 * Implements AddressDao against the RoomDatabase it is given, mapping Address rows to and from
 * JZAddressEntity. Writes go through adapter and shared-statement objects built once in the
 * constructor, and each write runs in its own transaction. Reads acquire a pooled RoomSQLiteQuery
 * and copy each cursor row into a new entity field by field. Every read closes its cursor and
 * releases its query in a finally block, and the boolean selected is stored as 1 or 0.
 */
package com.bratato.divination.common.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bratato.divination.common.database.entity.JZAddressEntity;

import java.util.ArrayList;
import java.util.List;

public final class AddressDaoImpl implements AddressDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<JZAddressEntity> __insertionAdapterOfJZAddressEntity;

  private final EntityDeletionOrUpdateAdapter<JZAddressEntity> __deletionAdapterOfJZAddressEntity;

  private final EntityDeletionOrUpdateAdapter<JZAddressEntity> __updateAdapterOfJZAddressEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAddresses;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAddressById;

  private final SharedSQLiteStatement __preparedStmtOfClearSelection;

  /**
   * Each helper receives this DAO and the database, and its SQL statement is reused across calls
   * instead of being rebuilt on each call.
   */
  public AddressDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJZAddressEntity = new AddressInsertionAdapter(this, __db);
    this.__deletionAdapterOfJZAddressEntity = new AddressDeletionAdapter(this, __db);
    this.__updateAdapterOfJZAddressEntity = new AddressUpdateAdapter(this, __db);
    this.__preparedStmtOfDeleteAllAddresses = new DeleteAllAddressesQuery(this, __db);
    this.__preparedStmtOfDeleteAddressById = new DeleteAddressByIdQuery(this, __db);
    this.__preparedStmtOfClearSelection = new ClearSelectionQuery(this, __db);
  }

  @Override
  public long insert(JZAddressEntity addressEntity) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, for example when an aid is already taken under OR ABORT,
    // setTransactionSuccessful is skipped and endTransaction rolls the work back.
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite assigned. An entity with aid 0 gets the next autoincrement value,
      // while one with aid 7 gets 7.
      long _result = __insertionAdapterOfJZAddressEntity.insertAndReturnId(addressEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(JZAddressEntity addressEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the row whose aid matches the entity. If no row matches, nothing changes and
      // nothing is thrown.
      __updateAdapterOfJZAddressEntity.handle(addressEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getCount() {
    final String _sql = "select count(*) from Address";
    // The query takes zero bind arguments and comes from a pool, so it must be released after use,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) without GROUP BY yields exactly one row, so the 0 branch guards only against an
      // empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteById(int id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and released in finally so the next caller
    // can reuse it. Deleting an id that is not stored changes nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAddressById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAddressById.release(_stmt);
    }
  }

  @Override
  public int setAllSelected(boolean selected) {
    __db.assertNotSuspendingTransaction();
    // Writes 1 or 0 into the selected column of every row and returns how many rows were touched.
    // For example, it returns 3 for three stored addresses, even if some already held that value.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSelection.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = selected ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearSelection.release(_stmt);
    }
  }

  @Override
  public JZAddressEntity findSelected(boolean selected) {
    // Returns the first row whose selected equals the argument, or null when none does. With no
    // ORDER BY, SQLite decides which of several matching rows comes first.
    final String _sql = "select `Address`.`aid` AS `aid`, `Address`.`country` AS `country`, `Address`.`state` AS `state`, `Address`.`city` AS `city`, `Address`.`other` AS `other`, `Address`.`timezone` AS `timezone`, `Address`.`lng` AS `lng`, `Address`.`lat` AS `lat`, `Address`.`selected` AS `selected` from Address where selected =? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = selected ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up once by alias before any row is read, and a missing column
      // throws instead of yielding wrong data.
      final int _cursorIndexOfAid = CursorUtil.getColumnIndexOrThrow(_cursor, "aid");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final JZAddressEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new JZAddressEntity();
        _result.aid = _cursor.getInt(_cursorIndexOfAid);
        _result.country = _cursor.getString(_cursorIndexOfCountry);
        _result.state = _cursor.getString(_cursorIndexOfState);
        _result.city = _cursor.getString(_cursorIndexOfCity);
        _result.other = _cursor.getString(_cursorIndexOfOther);
        _result.timezone = _cursor.getInt(_cursorIndexOfTimezone);
        _result.lng = _cursor.getDouble(_cursorIndexOfLng);
        _result.lat = _cursor.getDouble(_cursorIndexOfLat);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSelected);
        // Any nonzero stored value maps to true.
        _result.selected = _tmp_1 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public JZAddressEntity findByLocation(String country, String state, String city, String other) {
    final String _sql = "select `Address`.`aid` AS `aid`, `Address`.`country` AS `country`, `Address`.`state` AS `state`, `Address`.`city` AS `city`, `Address`.`other` AS `other`, `Address`.`timezone` AS `timezone`, `Address`.`lng` AS `lng`, `Address`.`lat` AS `lat`, `Address`.`selected` AS `selected` from Address where country = ? and state = ? and city = ? and other = ? limit 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (country == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, country);
    }
    _argIndex = 2;
    if (state == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, state);
    }
    _argIndex = 3;
    if (city == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, city);
    }
    _argIndex = 4;
    if (other == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, other);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAid = CursorUtil.getColumnIndexOrThrow(_cursor, "aid");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final JZAddressEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new JZAddressEntity();
        _result.aid = _cursor.getInt(_cursorIndexOfAid);
        _result.country = _cursor.getString(_cursorIndexOfCountry);
        _result.state = _cursor.getString(_cursorIndexOfState);
        _result.city = _cursor.getString(_cursorIndexOfCity);
        _result.other = _cursor.getString(_cursorIndexOfOther);
        _result.timezone = _cursor.getInt(_cursorIndexOfTimezone);
        _result.lng = _cursor.getDouble(_cursorIndexOfLng);
        _result.lat = _cursor.getDouble(_cursorIndexOfLat);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _result.selected = _tmp != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<JZAddressEntity> getAll() {
    // Rows with selected = 1 come before those with 0, and the order within each group is not
    // fixed. An empty table gives an empty list, never null.
    final String _sql = "select `Address`.`aid` AS `aid`, `Address`.`country` AS `country`, `Address`.`state` AS `state`, `Address`.`city` AS `city`, `Address`.`other` AS `other`, `Address`.`timezone` AS `timezone`, `Address`.`lng` AS `lng`, `Address`.`lat` AS `lat`, `Address`.`selected` AS `selected` from Address order by selected desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAid = CursorUtil.getColumnIndexOrThrow(_cursor, "aid");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      // The list is presized to the cursor's row count.
      final List<JZAddressEntity> _result = new ArrayList<JZAddressEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final JZAddressEntity _item;
        _item = new JZAddressEntity();
        _item.aid = _cursor.getInt(_cursorIndexOfAid);
        _item.country = _cursor.getString(_cursorIndexOfCountry);
        _item.state = _cursor.getString(_cursorIndexOfState);
        _item.city = _cursor.getString(_cursorIndexOfCity);
        _item.other = _cursor.getString(_cursorIndexOfOther);
        _item.timezone = _cursor.getInt(_cursorIndexOfTimezone);
        _item.lng = _cursor.getDouble(_cursorIndexOfLng);
        _item.lat = _cursor.getDouble(_cursorIndexOfLat);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _item.selected = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
