/*
 * Plain order record made of eight string fields that can pass between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order. The protected Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The public no-argument constructor
 * leaves every field null for callers to fill in.
 */
package com.bratato.divination.list.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderEntity implements Parcelable {

  /**
   * Android looks up this static CREATOR to rebuild instances from a Parcel and to allocate typed
   * arrays of them.
   */
  public static final Creator<OrderEntity> CREATOR = new Creator<OrderEntity>() {
    @Override
    public OrderEntity createFromParcel(Parcel in) {
      return new OrderEntity(in);
    }

    @Override
    public OrderEntity[] newArray(int size) {
      return new OrderEntity[size];
    }
  };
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
    // Returns 0 because none of the fields is a file descriptor.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This write order must match the read order in the Parcel constructor exactly. Adding,
    // removing or reordering a field on one side only shifts every later value into the wrong
    // field.
    dest.writeString(fee);
    dest.writeString(name);
    dest.writeString(order_id);
    dest.writeString(order_type);
    dest.writeString(time);
    dest.writeString(trade_type);
    dest.writeString(info);
    dest.writeString(fee_color);
  }

  protected OrderEntity(Parcel in) {
    fee = in.readString();
    name = in.readString();
    order_id = in.readString();
    order_type = in.readString();
    time = in.readString();
    trade_type = in.readString();
    info = in.readString();
    fee_color = in.readString();
  }
}
