/*
 * Implements OrderInfoDao with direct Room calls on order_info_table. Each write begins a
 * transaction, executes, marks it successful and ends it in finally, so an exception skips the
 * success mark and the change is rolled back. Delete and update reuse shared statements that are
 * acquired per call and released in finally. Both reads take pooled RoomSQLiteQuery objects and
 * copy cursor rows into new OrderInfoEntity objects. Every method blocks until the database
 * answers.
 */
package com.bratato.googlepay.database.b;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bratato.googlepay.database.entity.OrderInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OrderInfoDaoImpl implements OrderInfoDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<OrderInfoEntity> insertionAdapter;
    /**
     * Built once per DAO; SharedSQLiteStatement lends one compiled statement at a time and
     * compiles a fresh one when that statement is already in use.
     */
    private final SharedSQLiteStatement deleteOrderStatement;
    private final SharedSQLiteStatement updateStateStatement;

    public OrderInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new InsertOrderAdapter(this, database);
        this.deleteOrderStatement = new DeleteOrderStatement(this, database);
        this.updateStateStatement = new UpdateOrderStateStatement(this, database);
    }

    @Override
    public long insert(OrderInfoEntity entity) {
        // Room's check that this blocking call is not running inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        long rowId;
        try {
            // Returns the new row id; if the adapter throws, setTransactionSuccessful is skipped
            // and endTransaction rolls the insert back.
            rowId = this.insertionAdapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return rowId;
    }

    @Override
    public List<OrderInfoEntity> findByState(String state) {
        // A pooled query with one bind slot, which has to be released in finally so it goes back
        // to the pool.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select  * from order_info_table where state =?", 1);
        // A null state binds SQL NULL, and state = NULL is never true in SQL, so the result is an
        // empty list rather than the rows whose state is null.
        if (state == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, state);
        }

        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        try {
            // Column indexes are looked up by name once, before the loop; a missing column throws
            // IllegalArgumentException instead of reading the wrong column.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int orderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_id");
            int orderInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_info");
            int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            List<OrderInfoEntity> result = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                OrderInfoEntity entity = new OrderInfoEntity();
                entity.setOid(cursor.getInt(idIndex));
                String value;
                // Each text column is checked with isNull so that a NULL in the table becomes a
                // null field, without relying on getString for NULL.
                if (cursor.isNull(orderIdIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(orderIdIndex);
                }

                entity.setOrderId(value);
                if (cursor.isNull(orderInfoIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(orderInfoIndex);
                }

                entity.setOrderInfo(value);
                if (cursor.isNull(stateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(stateIndex);
                }

                entity.setState(value);
                result.add(entity);
            }

            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteByOrderId(String orderId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteOrderStatement.acquire();
        // A null orderId matches no row, since order_id = NULL is never true, so nothing is
        // deleted.
        if (orderId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, orderId);
        }

        // The statement is bound before the transaction begins; releasing it in finally returns it
        // to the shared slot whether or not the delete succeeds.
        this.database.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteOrderStatement.release(statement);
        }

    }

    @Override
    public int updateState(String orderId, String state) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateStateStatement.acquire();
        // Parameter 1 is the new state and parameter 2 the order id, matching the placeholder
        // order in UpdateOrderStateStatement; a null state sets the column to NULL.
        if (state == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, state);
        }

        if (orderId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, orderId);
        }

        this.database.beginTransaction();

        int updatedRows;
        try {
            // Counts the rows changed: for example 0 when no order has this id or the id is null,
            // and more than 1 when several rows share the order_id.
            updatedRows = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateStateStatement.release(statement);
        }

        return updatedRows;
    }

    @Override
    public OrderInfoEntity findByOrderId(String orderId) {
        // limit 1 keeps at most one row; if several rows share the order_id, the query does not
        // fix which of them comes back.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from order_info_table where order_id =? limit 1", 1);
        if (orderId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, orderId);
        }

        this.database.assertNotSuspendingTransaction();
        OrderInfoEntity entity = null;
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int orderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_id");
            int orderInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_info");
            int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            // moveToFirst is false on an empty result, which leaves entity null, so a missing
            // order returns null instead of throwing.
            if (cursor.moveToFirst()) {
                entity = new OrderInfoEntity();
                entity.setOid(cursor.getInt(idIndex));
                String value;
                if (cursor.isNull(orderIdIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(orderIdIndex);
                }

                entity.setOrderId(value);
                if (cursor.isNull(orderInfoIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(orderInfoIndex);
                }

                entity.setOrderInfo(value);
                if (cursor.isNull(stateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(stateIndex);
                }

                entity.setState(value);
            }
        } finally {
            cursor.close();
            query.release();
        }

        return entity;
    }

    public static List<Class<?>> getEntityClasses() {
        return Collections.emptyList();
    }
}
