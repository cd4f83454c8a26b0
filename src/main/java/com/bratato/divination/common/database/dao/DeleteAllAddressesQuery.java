/*
 * Shared statement that deletes every row from Address and takes no bound values. Unlike
 * clearAllTables, it leaves OrderInfo untouched.
 */
package com.bratato.divination.common.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllAddressesQuery extends  SharedSQLiteStatement {
  final AddressDaoImpl dao;

  DeleteAllAddressesQuery(AddressDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "delete from Address";
  }
}
