/*
 * Shared UPDATE that writes one bound value into the selected column of every Address row. It is
 * run by AddressDaoImpl.setAllSelected.
 */
package com.bratato.divination.common.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ClearSelectionQuery extends  SharedSQLiteStatement {
  final AddressDaoImpl dao;

  ClearSelectionQuery(AddressDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "update address set selected =?";
  }
}
