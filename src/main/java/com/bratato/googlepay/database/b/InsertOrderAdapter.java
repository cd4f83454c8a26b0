/*
 * Binds an OrderInfoEntity into the insert statement that OrderInfoDaoImpl.insert runs through
 * insertAndReturnId.
 */
package com.bratato.googlepay.database.b;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bratato.googlepay.database.entity.OrderInfoEntity;

class InsertOrderAdapter extends EntityInsertionAdapter<OrderInfoEntity> {
    final OrderInfoDaoImpl owner;

    InsertOrderAdapter(OrderInfoDaoImpl owner, RoomDatabase database) {
        super(database);
        this.owner = owner;
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) turns an oid of 0 into NULL for the id column, so an unsaved entity can get
        // a key chosen by SQLite; OR ABORT makes a constraint conflict fail with an exception.
        return "INSERT OR ABORT INTO `order_info_table` (`id`,`order_id`,`order_info`,`state`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, OrderInfoEntity entity) {
        // Indices 1 to 4 follow the column order in createQuery, and null strings are bound as SQL
        // NULL instead of being passed to bindString.
        statement.bindLong(1, entity.getOid());
        if (entity.getOrderId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getOrderId());
        }

        if (entity.getOrderInfo() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getOrderInfo());
        }

        if (entity.getState() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getState());
        }

    }
}
