/*
 * Builds payment endpoint URLs by appending a fixed relative path to the value of getAppName,
 * which serves as the base and must end with a separator. For example, a base of x/ gives
 * x/pay/new.
 */
package com.bratato.payment.url;

import com.bratato.payment.PaymentManager;

public class PayUrls {
    /**
     * 构建请求地址
     */
    public static PayUrls getInstance() {
        // Holds no state, so each call returns a fresh instance, and every URL method reads the
        // base again, picking up config changes.
        return new PayUrls();
    }

    /**
     * 创建订单接口
     */
    public String newUrl() {
        return (PaymentManager.getInstance().getConfig().getAppName()) + "pay/new";
    }

    /**
     * 查询订单信息接口
     */
    public String checkUrl() {
        return (PaymentManager.getInstance().getConfig().getAppName()) + "pay/check";
    }

    /**
     * 查询余额信息接口
     */
    public String balanceUrl() {
        return (PaymentManager.getInstance().getConfig().getAppName()) + "pay/balance";
    }

    /**
     * 查询IP
     */
    public String ipUrl() {
        return (PaymentManager.getInstance().getConfig().getAppName()) + "pay/ip";
    }

    /**
     * 充值接口
     */
    public String rechargeUrl() {
        return (PaymentManager.getInstance().getConfig().getAppName()) + "pay/recharge";
    }

    /**
     * 续费接口
     */
    public String renewUrl() {
        // This is the only path here that NetworkInterceptor does not map, so its requests are
        // sent with version 3.
        return (PaymentManager.getInstance().getConfig().getAppName()) + "pay/renew";
    }

}
