/*
 * Supplies the INSERT used by AddressDaoImpl.insert and binds every JZAddressEntity field in
 * column order. Null strings become SQL NULL and selected becomes 1 or 0.
 */
package com.bratato.divination.common.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bratato.divination.common.database.entity.JZAddressEntity;

class AddressInsertionAdapter extends EntityInsertionAdapter<JZAddressEntity> {
  final AddressDaoImpl dao;

  AddressInsertionAdapter(AddressDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // nullif(?, 0) turns an aid of 0 into NULL so SQLite assigns the next autoincrement id, and
    // any other aid is stored as given. OR ABORT makes a clash with an existing aid fail the
    // statement.
    return "INSERT OR ABORT INTO `Address` (`aid`,`country`,`state`,`city`,`other`,`timezone`,`lng`,`lat`,`selected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, JZAddressEntity value) {
    stmt.bindLong(1, value.aid);
    if (value.country == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.country);
    }
    if (value.state == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.state);
    }
    if (value.city == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.city);
    }
    if (value.other == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.other);
    }
    stmt.bindLong(6, value.timezone);
    stmt.bindDouble(7, value.lng);
    stmt.bindDouble(8, value.lat);
    final int _tmp;
    _tmp = value.selected ? 1 : 0;
    stmt.bindLong(9, _tmp);
  }
}
