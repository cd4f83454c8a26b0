/*
 * Six payment-method icon ids, one per field, each the same int as its R.drawable field; nothing
 * here maps a pay type to an icon.
 */
package com.bratato.divination.ui;

import com.bratato.divination.R;

public final class Drawables {
    public static final int icon_pay_method_alipay = R.drawable.icon_pay_method_alipay;
    public static final int icon_pay_method_gift = R.drawable.icon_pay_method_gift;
    public static final int icon_pay_method_googlepay = R.drawable.icon_pay_method_googlepay;
    public static final int icon_pay_method_iphone = R.drawable.icon_pay_method_iphone;
    public static final int icon_pay_method_jzpay = R.drawable.icon_pay_method_jzpay;
    public static final int icon_pay_method_wxpay = R.drawable.icon_pay_method_wxpay;
}
