/*
 * Plain data holder for one address: country, state, city, other text, timezone, longitude and
 * latitude, an id, and whether it is selected.
 */
package com.bratato.divination.common.database.entity;

public class JZAddressEntity {
    public int aid;
    /**
     * 国家
     */
    public String country;

    /**
     * 州
     */
    public String state;

    /**
     * 城市
     */
    public String city;

    /**
     * 其它
     */
    public String other;

    /**
     * 时区
     */
    public int timezone;

    /**
     * 经度
     */
    public double lng;

    /**
     * 纬度
     */
    public double lat;

    /**
     * 是否选中
     */
    public boolean selected;
}
