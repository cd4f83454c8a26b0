/*
 * Supplies the PayData.PaymentStrategy flags for coin payment: coinPay always returns true,
 * recharge and sub always return false, and both visibility flags return
 * ServerFlags.useDomesticHost.
 */
package com.bratato.divination.common.pay;

import com.bratato.divination.common.config.ServerFlags;
import com.bratato.payment.model.PayData;

public class CoinPayStrategy implements PayData.PaymentStrategy {

    @Override
    public boolean enoughVisibleAll() {
        // The static flag is read on every call, so a later change to it is seen without a new
        // instance.
        return ServerFlags.useDomesticHost;
    }

    @Override
    public boolean visibleJumpRecharge() {
        return ServerFlags.useDomesticHost;
    }

    @Override
    public boolean coinPay() {
        return true;
    }

    @Override
    public boolean recharge() {
        return false;
    }

    @Override
    public boolean sub() {
        return false;
    }
}
