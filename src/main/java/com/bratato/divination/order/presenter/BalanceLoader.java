/*
 * Contract for starting a balance load; BalancePresenter implements it.
 */
package com.bratato.divination.order.presenter;

public interface BalanceLoader {
    void loadBalance();
}
