/*
 * Supplies fixed PayData.PaymentStrategy flags for free users: enoughVisibleAll and recharge
 * return true, while visibleJumpRecharge, coinPay and sub return false, whatever the server flags
 * say.
 */
package com.bratato.divination.common.pay;

import com.bratato.payment.model.PayData;

public class FreeUserPayStrategy implements PayData.PaymentStrategy {
    @Override
    public boolean enoughVisibleAll() {
        return true;
    }

    @Override
    public boolean visibleJumpRecharge() {
        return false;
    }

    @Override
    public boolean coinPay() {
        return false;
    }

    @Override
    public boolean recharge() {
        return true;
    }

    @Override
    public boolean sub() {
        return false;
    }
}
