/*
 * Plain data holder for one purchase order: an id, order number, payment type, the order stored as
 * JSON text, and purchase token, state and acknowledgement flag.
 */
package com.bratato.divination.common.database.entity;

/**
 * 购买的订单
 */
public class JZOrderInfoEntity {
    public int oid;

    /**
     * 订单号
     */
    public String order_id;

    /**
     * 支付类型
     */
    public String pay_type;

    /**
     * 封存的订单json实体
     */
    public String order_json;

    public String request_id;
    public String purchaseToken; // 购买凭证
    public int purchaseState; // 购买状态
    public boolean isAcknowledged; // 是否已确认
}
