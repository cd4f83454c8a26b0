/*
 * Shared DELETE that removes the Address row whose aid equals the single bound value.
 * AddressDaoImpl.deleteById binds the value and runs it.
 */
package com.bratato.divination.common.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAddressByIdQuery extends  SharedSQLiteStatement {
  final AddressDaoImpl dao;

  DeleteAddressByIdQuery(AddressDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "delete from Address where aid =?";
  }
}
