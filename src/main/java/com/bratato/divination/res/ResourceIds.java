/*
 * Holds int identifiers as public static final constants. Most are set with literals, which makes
 * them compile-time constants that javac copies into every class that reads them. Seven are blank
 * finals assigned in the static block at the bottom, so their values are read from this class at
 * run time.
 */
package com.bratato.divination.res;

public final class ResourceIds {

    public static final int action_back = 2131623936;
    public static final int add_icon_addresmgr = 2131623937;
    public static final int address_selected_icon = 2131623938;
    /**
     * This is a blank final: its value, 2131623939, is assigned in the static block. Because it is
     * not a constant expression, it cannot be used as a switch case label, unlike its
     * literal-initialized neighbors.
     */
    public static final int avatar_icon_default;
    public static final int chabazi_red_point = 2131623940;
    public static final int coin_center_divider = 2131623941;


    /**
     * Values follow the string order of the names, not the numeric suffix, so common_face_10 to
     * common_face_19 sit between common_face_1 and common_face_2. For example, common_face_0 + 2
     * gives 2131623944, which is common_face_10, not common_face_2. Look these ids up by name
     * rather than adding an offset.
     */
    public static final int common_face_0 = 2131623942;
    public static final int common_face_1 = 2131623943;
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
    public static final int common_face_2 = 2131623954;
    public static final int common_face_3 = 2131623955;
    public static final int common_face_4 = 2131623956;
    public static final int common_face_5 = 2131623957;
    public static final int common_face_6 = 2131623958;
    public static final int common_face_7 = 2131623959;
    public static final int common_face_8 = 2131623960;
    public static final int common_face_9 = 2131623961;
    public static final int common_face_bg = 2131623962;

    public static final int common_loading = 2131623963;
    public static final int consume_order_copy = 2131623964;

    /**
     * This series uses the same string ordering. face_0 + 3 gives 2131623968, which is face_11,
     * while face_3 is 2131623978. face_bg follows face_9 at 2131623985.
     */
    public static final int face_0 = 2131623965;
    public static final int face_1 = 2131623966;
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
    public static final int face_2 = 2131623977;
    public static final int face_3 = 2131623978;
    public static final int face_4 = 2131623979;
    public static final int face_5 = 2131623980;
    public static final int face_6 = 2131623981;
    public static final int face_7 = 2131623982;
    public static final int face_8 = 2131623983;
    public static final int face_9 = 2131623984;
    public static final int face_bg = 2131623985;

    public static final int feedback_banner_bg = 2131623986;

    public static final int icon_action_back = 2131623989;
    public static final int icon_action_share = 2131623990;


    public static final int icon_balance_list = 2131623992;

    public static final int icon_edit_nickname = 2131624001;

    public static final int icon_item_gt = 2131624003;
    public static final int icon_jz_logo = 2131624004;

    public static final int icon_logoff = 2131624012;
    public static final int icon_no_content = 2131624013;

    /**
     * These six ids are blank finals. The static block gives them the consecutive values
     * 2131624014 to 2131624019 in the order declared here, ending just before icon_payment at
     * 2131624020.
     */
    public static final int icon_pay_method_alipay;
    public static final int icon_pay_method_gift;
    public static final int icon_pay_method_googlepay;
    public static final int icon_pay_method_iphone;
    public static final int icon_pay_method_jzpay;

    public static final int icon_pay_method_wxpay;

    public static final int icon_payment = 2131624020;
    public static final int icon_payment_close = 2131624021;
    public static final int icon_payment_s = 2131624022;
    public static final int icon_recharge_center_head = 2131624023;
    public static final int icon_share_download = 2131624024;
    public static final int icon_share_link = 2131624025;
    public static final int icon_share_pyq = 2131624026;
    public static final int icon_share_wechar = 2131624027;
    public static final int icon_share_weibo = 2131624028;

    public static final int icon_small_circle_baby = 2131624029;
    public static final int large_circle_baby = 2131624030;
    public static final int logo = 2131624031;
    public static final int logo_round = 2131624032;

    public static final int menu_lt = 2131624033;
    public static final int pay_center_level_right_bg = 2131624034;
    public static final int payment_item_gt = 2131624035;
    public static final int payment_method_check = 2131624036;
    public static final int payment_method_coin = 2131624037;
    public static final int payment_method_exit = 2131624038;
    public static final int payment_method_uncheck = 2131624039;

    public static final int profile_setting_gt = 2131624040;
    /**
     * recharge_coin_1 to recharge_coin_6 are consecutive, from 2131624041 to 2131624046. So
     * recharge_coin_1 + (n - 1) equals recharge_coin_n for n from 1 to 6; for n = 4 that is
     * 2131624044.
     */
    public static final int recharge_coin_1 = 2131624041;
    public static final int recharge_coin_2 = 2131624042;
    public static final int recharge_coin_3 = 2131624043;
    public static final int recharge_coin_4 = 2131624044;

    public static final int recharge_coin_5 = 2131624045;

    public static final int recharge_coin_6 = 2131624046;

    public static final int wxpay_payment_wechar = 2131624048;

    static {
        // Java requires each of the seven blank finals above to be assigned exactly once here.
        // Dropping one of these lines, or assigning one twice, is a compile error.
        avatar_icon_default = 2131623939;
        icon_pay_method_alipay = 2131624014;
        icon_pay_method_gift = 2131624015;
        icon_pay_method_googlepay = 2131624016;
        icon_pay_method_iphone = 2131624017;
        icon_pay_method_jzpay = 2131624018;
        icon_pay_method_wxpay = 2131624019;
    }
}
