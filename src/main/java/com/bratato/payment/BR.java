package com.bratato.payment;

/**
 * Property ids of the payment bindings.
 */
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
}
