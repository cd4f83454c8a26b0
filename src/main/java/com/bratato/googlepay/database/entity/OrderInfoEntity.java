/*
 * Room row for order_info_table: an auto-assigned id plus three nullable text columns. Room reads
 * and writes the private fields through the getters and setters.
 */
package com.bratato.googlepay.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One Google Play order kept until the server has checked it (table order_info_table).
 */
@Entity(tableName = "order_info_table")
public class OrderInfoEntity {

    /**
     * On insert Room treats an oid of 0 as unset and lets SQLite assign the next id, so new rows
     * should leave it at 0.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int oid;

    @ColumnInfo(name = "order_id")
    private String orderId;

    @ColumnInfo(name = "order_info")
    private String orderInfo;

    @ColumnInfo(name = "state")
    private String state;

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
