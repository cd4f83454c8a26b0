/*
 * Supplies the reusable delete SQL that OrderInfoDaoImpl.deleteByOrderId acquires, binds at index
 * 1 and releases.
 */
package com.bratato.googlepay.database.b;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteOrderStatement extends SharedSQLiteStatement {
    final OrderInfoDaoImpl owner;

    DeleteOrderStatement(OrderInfoDaoImpl owner, RoomDatabase database) {
        super(database);
        this.owner = owner;
    }

    @Override
    public String createQuery() {
        return "delete from order_info_table where order_id =?";
    }
}
