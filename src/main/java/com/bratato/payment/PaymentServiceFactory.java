/*
 * create returns a new PaymentServiceImpl on every call; no instance is cached.
 */
package com.bratato.payment;

public class PaymentServiceFactory {

    public static PaymentService create() {
        return new PaymentServiceImpl();
    }
}
