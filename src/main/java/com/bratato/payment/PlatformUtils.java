/*
 * Returns Android for any payment method; the argument is ignored.
 */
package com.bratato.payment;

public final class PlatformUtils {

    public static String platformName(PaymentMethod method) {
        return "Android";
    }
}
