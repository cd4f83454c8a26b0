/*
 * Holds DEFAULT_TYPE, a shared int constant for the payment package.
 */
package com.bratato.payment;

public class PayConstants {

    public static final int DEFAULT_TYPE = 1;
}
