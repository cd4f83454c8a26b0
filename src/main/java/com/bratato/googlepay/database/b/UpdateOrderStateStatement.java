/*
 * Supplies the reusable update SQL for OrderInfoDaoImpl.updateState, which binds the new state at
 * index 1 and the order id at index 2.
 */
package com.bratato.googlepay.database.b;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdateOrderStateStatement extends SharedSQLiteStatement {
    final OrderInfoDaoImpl owner;

    UpdateOrderStateStatement(OrderInfoDaoImpl owner, RoomDatabase database) {
        super(database);
        this.owner = owner;
    }

    @Override
    public String createQuery() {
        return "update order_info_table set state =? where order_id =?";
    }
}
