/*
 * Holds fixed int identifiers under loading, face and payment-method names;
 * CoinPaymentMethod.getIcon returns payment_method_coin.
 */
package com.bratato.payment;

public final class PaymentResources {

    public static final int common_loading = 2131623963;

    /**
     * The values do not follow the name order: for example, common_face_10 lies between
     * common_face_1 and common_face_2. Each face therefore has to be referred to by name, not
     * found by adding an index to common_face_0.
     */
    public static final int common_face_0 = 2131623942;
    public static final int common_face_1 = 2131623943;
    public static final int common_face_2 = 2131623954;
    public static final int common_face_3 = 2131623955;
    public static final int common_face_4 = 2131623956;
    public static final int common_face_5 = 2131623957;
    public static final int common_face_6 = 2131623958;
    public static final int common_face_7 = 2131623959;
    public static final int common_face_8 = 2131623960;
    public static final int common_face_9 = 2131623961;
    public static final int common_face_10 = 2131623944;
    public static final int common_face_11 = 2131623945;
    public static final int common_face_12 = 2131623946;
    public static final int common_face_13 = 2131623947;
    public static final int common_face_14 = 2131623948;
    public static final int common_face_15 = 2131623949;
    public static final int common_face_16 = 2131623950;
    public static final int common_face_17 = 2131623951;
    public static final int common_face_18 = 2131623952;
    public static final int common_face_19 = 2131623953;
    public static final int common_face_bg = 2131623962;

    /**
     * Here too the values differ from the name order: payment_method_check is one below
     * payment_method_coin.
     */
    public static final int payment_item_gt = 2131624035;
    public static final int payment_method_coin = 2131624037;
    public static final int payment_method_check = 2131624036;
    public static final int payment_method_uncheck = 2131624039;
    public static final int payment_method_exit = 2131624038;
}
