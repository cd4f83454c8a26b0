/*
 * Declares the order-table operations that OrderInfoDaoImpl implements with blocking SQL calls,
 * which is why OrderRepository runs each one on ThreadManager.
 */
package com.bratato.googlepay.database.b;

import com.bratato.googlepay.database.entity.OrderInfoEntity;

import java.util.List;

public interface OrderInfoDao {

    long insert(OrderInfoEntity entity);

    int updateState(String orderId, String state);

    void deleteByOrderId(String orderId);

    List<OrderInfoEntity> findByState(String state);

    OrderInfoEntity findByOrderId(String orderId);
}
