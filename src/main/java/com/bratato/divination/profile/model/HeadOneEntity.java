/*
 * A list entry of a chosen view type that also carries an integer balanceCount.
 */
package com.bratato.divination.profile.model;

public class HeadOneEntity extends MultiViewType {
    public int balanceCount;
    public HeadOneEntity(int type) {
        super(type);
    }
}
