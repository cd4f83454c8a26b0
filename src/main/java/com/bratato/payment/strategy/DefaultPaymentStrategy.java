/*
 * Gives fixed strategy answers: coin payment and the recharge jump are enabled, sub is false, and
 * recharge is false, so PaymentPresenterImpl takes the createPay path.
 */
package com.bratato.payment.strategy;

import com.bratato.payment.model.PayData;

/**
 * 默认的策略
 */
public class DefaultPaymentStrategy implements PayData.PaymentStrategy {

  @Override public boolean coinPay() {
    return true;
  }

  @Override public boolean sub() {
    return false;
  }

  @Override public boolean visibleJumpRecharge() {
    return true;
  }

  @Override public boolean enoughVisibleAll() {
    return true;
  }

  @Override public boolean recharge() {
    return false;
  }
}
