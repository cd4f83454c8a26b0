/*
 * Supplies Room with the DELETE that removes one Address row by primary key. Only the entity's aid
 * is bound, to the single placeholder, and every other field is ignored.
 */
package com.bratato.divination.common.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bratato.divination.common.database.entity.JZAddressEntity;

class AddressDeletionAdapter extends EntityDeletionOrUpdateAdapter<JZAddressEntity> {
  final AddressDaoImpl dao;

  AddressDeletionAdapter(AddressDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `Address` WHERE `aid` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, JZAddressEntity value) {
    stmt.bindLong(1, value.aid);
  }
}
