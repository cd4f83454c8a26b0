/*
 * Supplies the UPDATE used by AddressDaoImpl.update, which rewrites every column of the row whose
 * aid equals the entity's aid. Null strings are bound as SQL NULL and selected as 1 or 0.
 */
package com.bratato.divination.common.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bratato.divination.common.database.entity.JZAddressEntity;

class AddressUpdateAdapter extends EntityDeletionOrUpdateAdapter<JZAddressEntity> {
  final AddressDaoImpl dao;

  AddressUpdateAdapter(AddressDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // The first nine of the ten placeholders set the columns in order, and the tenth is the WHERE
    // key. Both the first and the tenth are bound from the same aid, so this statement never
    // changes a row's key.
    return "UPDATE OR ABORT `Address` SET `aid` = ?,`country` = ?,`state` = ?,`city` = ?,`other` = ?,`timezone` = ?,`lng` = ?,`lat` = ?,`selected` = ? WHERE `aid` = ?";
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
    stmt.bindLong(10, value.aid);
  }
}
