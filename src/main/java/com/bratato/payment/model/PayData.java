package com.bratato.payment.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * What the payment screen receives (extra "payParam") and returns (extra "payResult").
 */
public class PayData {

    /**
     * Decides which methods and which server path the payment screen uses.
     */
    public interface PaymentStrategy extends Serializable {
        boolean coinPay();

        boolean sub();

        boolean visibleJumpRecharge();

        boolean enoughVisibleAll();

        boolean recharge();
    }

    public static class Param implements Serializable {
        public int money;
        public Map<String, Object> order = new HashMap<>();
        public PaymentStrategy paymentStrategy;
    }

    /**
     * code 1: paid; 0: closed without paying; any other: failed. msgbox is message box JSON or null.
     */
    public static class Result implements Serializable {
        public int code;
        public String msgbox;

        public Result(int code, String msgbox) {
            this.code = code;
            this.msgbox = msgbox;
        }
    }
}
