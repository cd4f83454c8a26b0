package com.bratato.payment;

import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;

/**
 * Extends Serializable, so implementations can travel as a Bundle or Intent extra, and their
 * instance fields must be serializable too.
 */
public interface PaymentMethod extends Serializable {

    /**
     * key to identify payment name
     *
     * @return key to identify payment name
     */
    String getKey();

    /**
     * get payment name
     *
     * @return payment name
     */
    String getName();

    /**
     * get payment type
     *
     * @return payment type
     */
    String getType();

    /**
     * get payment platform
     *
     * @return payment platform
     */
    String getPlatform();

    /**
     * get payment category
     *
     * @return payment category
     */
    String getCategory();

    /**
     * get pay click event tag
     *
     * @return pay click event tag
     */
    String getClickTag();

    /**
     * get  pay logo
     *
     * @return pay logo
     */
    int getIcon();

    /**
     * get the corresponding product id
     *
     * @param money price
     * @return corresponding product id
     */
    Object getAmount(int money);

    /**
     * Selection is per instance, and CoinPaymentMethod.pay clears it.
     */
    void setSelected(boolean checked);

    boolean isSelected();

    /**
     * start pay
     *
     * @param payAppInfo request for order info
     */
    void pay(FragmentActivity fm, String payAppInfo);

}
