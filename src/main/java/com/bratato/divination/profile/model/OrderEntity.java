/*
 * Holds one order-history record as eight string fields and lets it be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, because a Parcel is read back by position.
 */
package com.bratato.divination.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：订单历史。
 */
public class OrderEntity extends MultiViewType implements Parcelable{
    public String fee;
    public String name;
    public String order_id;
    public String order_type;
    public String time;
    public String trade_type;
    public String info;
    public String fee_color;

    public OrderEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fee);
        dest.writeString(this.name);
        dest.writeString(this.order_id);
        dest.writeString(this.order_type);
        dest.writeString(this.time);
        dest.writeString(this.trade_type);
        dest.writeString(this.info);
        dest.writeString(this.fee_color);
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them; adding, removing or
     * reordering a field in one place but not the other shifts every later value. The inherited
     * view type is not written, so a rebuilt entry has the default EMPTY type.
     */
    protected OrderEntity(Parcel in) {
        this.fee = in.readString();
        this.name = in.readString();
        this.order_id = in.readString();
        this.order_type = in.readString();
        this.time = in.readString();
        this.trade_type = in.readString();
        this.info = in.readString();
        this.fee_color = in.readString();
    }

    /**
     * Required by the Parcelable contract; the system uses it to rebuild single entries and arrays
     * of them.
     */
    public static final Creator<OrderEntity> CREATOR = new Creator<OrderEntity>() {
        @Override
        public OrderEntity createFromParcel(Parcel source) {
            return new OrderEntity(source);
        }

        @Override
        public OrderEntity[] newArray(int size) {
            return new OrderEntity[size];
        }
    };
}
