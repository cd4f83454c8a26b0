/*
 * Holds the mutable settings kept in PaymentManager's single config object. init writes the
 * context, token and product line, and callers fill in the rest through setters that return this
 * so calls can chain. CoinPaymentMethod reads the product line and host from here. No value is
 * checked: fields stay null, and productLine stays -1, until they are set.
 */
package com.bratato.payment;

import android.content.Context;

import com.bratato.payment.callback.ContextCallback;
import com.bratato.payment.callback.EventCallback;

public class PaymentConfig {

    private String token;
    private String host;
    private String[] channels;
    private String orderId;
    public String getAppName() {
        return appName;
    }

    private String appName;
    /**
     * Stays -1 until setProductLine is called; CoinPaymentMethod uses it as an array row, so there
     * it must be 0 to 2.
     */
    private int productLine = -1;
    private String productName;
    private EventCallback serviceHandler;
    private Context context;
    private ContextCallback callback;


    public PaymentConfig setProductLine(int productLine) {
        this.productLine = productLine;
        return this;
    }

    public PaymentConfig setToken(String token) {
        this.token = token;
        return this;
    }

    public PaymentConfig setHost(String host) {
        this.host = host;
        return this;
    }

    public EventCallback getServiceHandler() {
        return serviceHandler;
    }

    public int getProductLine() {
        return productLine;
    }

    /**
     * Returns the same field as getProductLine.
     */
    public int getRegionIndex() {
        return productLine;
    }

    public String getToken() {
        return token;
    }

    public String getHost() {
        return host;
    }

    /**
     * Returns the same field as getHost.
     */
    public String getChannelName() {
        return host;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it show up in the config.
     */
    public String[] getChannels() {
        return channels;
    }

    public String getProductName() {
        return productName;
    }

    public Context getContext() {
        return context;
    }

    public PaymentConfig setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public String getOrderId() {
        return orderId;
    }

    public ContextCallback getCallback() {
        return callback;
    }

    public PaymentConfig setContext(Context context) {
        this.context = context;
        return this;
    }

    public PaymentConfig setChannels(String[] channels) {
        this.channels = channels;
        return this;
    }

    public PaymentConfig setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public PaymentConfig setServiceHandler(EventCallback serviceHandler) {
        this.serviceHandler = serviceHandler;
        return this;
    }

    public PaymentConfig setCallback(ContextCallback callback) {
        this.callback = callback;
        return this;
    }
}
