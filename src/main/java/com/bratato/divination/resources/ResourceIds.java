/*
 * Integer resource ids held as constants, grouped by name prefix: the back action, face images and
 * their common_ copies, and icons for menus, sharing and payment. Most are assigned where
 * declared. Four are blank finals set in the closing static block, which makes them ordinary
 * static fields rather than compile-time constants. No two fields share a value.
 */
package com.bratato.divination.resources;

public final class ResourceIds {
    public static final int action_back = 2131623936;

    /**
     * Without an initializer it is read through the field at run time instead of being inlined as
     * a constant, and it cannot serve as a switch case label.
     */
    public static final int avatar_icon_default;
    /**
     * Ids follow the names in alphabetical order, not the numeric suffix. face_0 and face_1 take
     * 2131623965 and 2131623966, and face_10 to face_19 take 2131623967 to 2131623976. face_2
     * resumes at 2131623977.
     */
    public static final int face_0 = 2131623965;
    public static final int face_1 = 2131623966;
    public static final int face_2 = 2131623977;
    public static final int face_3 = 2131623978;
    public static final int face_4 = 2131623979;
    public static final int face_5 = 2131623980;
    public static final int face_6 = 2131623981;
    public static final int face_7 = 2131623982;
    public static final int face_8 = 2131623983;
    public static final int face_9 = 2131623984;
    public static final int face_10 = 2131623967;
    public static final int face_11 = 2131623968;
    public static final int face_12 = 2131623969;
    public static final int face_13 = 2131623970;
    public static final int face_14 = 2131623971;
    public static final int face_15 = 2131623972;
    public static final int face_16 = 2131623973;
    public static final int face_17 = 2131623974;
    public static final int face_18 = 2131623975;
    public static final int face_19 = 2131623976;
    public static final int face_bg = 2131623985;

    /**
     * Same pattern one range lower: common_face_10 to common_face_19 occupy 2131623944 to
     * 2131623953, between common_face_1 and common_face_2.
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
    public static final int common_loading = 2131623963;

    /**
     * Icon ids are not contiguous. For example, icon_divination_close is 2131623995 while the next
     * declared icon gets 2131623999, so adding one does not step to the next field.
     */
    public static final int home_menu_lt = 2131623988;
    public static final int icon_action_back = 2131623989;
    public static final int icon_action_share = 2131623990;
    public static final int icon_actionbar_menu = 2131623991;
    public static final int icon_divination_ = 2131623994;
    public static final int icon_divination_close = 2131623995;
    /**
     * Blank final set in the static block; its value falls between icon_divination_share and
     * icon_divination_share_menu.
     */
    public static final int icon_divination_share_icon;
    public static final int icon_divination_share = 2131623998;
    public static final int icon_divination_share_menu = 2131624000;
    public static final int icon_home_menu_coin = 2131624002;
    public static final int icon_item_gt = 2131624003;
    public static final int icon_jz_logo = 2131624004;
    public static final int icon_no_content = 2131624013;
    public static final int icon_pay_method_alipay = 2131624014;
    public static final int icon_pay_method_gift = 2131624015;
    public static final int icon_pay_method_googlepay = 2131624016;
    public static final int icon_pay_method_iphone = 2131624017;
    public static final int icon_pay_method_jzpay = 2131624018;
    public static final int icon_pay_method_wxpay = 2131624019;
    public static final int icon_payment = 2131624020;
    public static final int icon_payment_s = 2131624022;
    public static final int icon_share_download = 2131624024;
    public static final int icon_share_link = 2131624025;
    public static final int icon_share_pyq;
    public static final int icon_share_weibo = 2131624028;
    public static final int icon_small_circle_baby = 2131624029;
    public static final int logo = 2131624031;
    public static final int logo_round = 2131624032;
    public static final int pay_center_level_right_bg = 2131624034;
    public static final int payment_item_gt = 2131624035;
    public static final int payment_method_check = 2131624036;
    public static final int payment_method_coin = 2131624037;
    public static final int payment_method_exit = 2131624038;
    public static final int payment_method_uncheck = 2131624039;
    public static final int tea_icon = 2131624047;
    /**
     * Declared after tea_icon, yet its value 2131624027 sits between icon_share_pyq and
     * icon_share_weibo, so declaration order is not id order.
     */
    public static final int icon_share_wechar;
    public static final int wxpay_payment_wechar = 2131624048;

    static {
        // Each blank final must be assigned exactly once here or the class does not compile; the
        // block runs when the class is first initialized.
        avatar_icon_default = 2131623939;
        icon_divination_share_icon = 2131623999;
        icon_share_pyq = 2131624026;
        icon_share_wechar = 2131624027;
    }
}
