/*
 * Gives each named image entry a fixed int identifier that other code passes wherever such an id
 * is expected; the class holds only constants and no logic. Values rise strictly in the order the
 * names are declared, which is sorted by name, yet some neighbours have gaps between them, so one
 * id cannot be found by adding to another. Every field is a static final int set from a literal,
 * so the compiler copies its value into each class that reads it, and a changed value reaches
 * those classes only once they are rebuilt.
 */
package com.bratato.divination.resources2;

/**
 * Each field is a compile-time constant, so it may serve as a case label in a switch; such a
 * switch compiles because no two values here are equal.
 */
public final class DrawableResources {
  public static final int action_back = 2131623936;

  public static final int avatar_icon_default = 2131623939;

  /**
   * The common_face_ ids follow the sorted order of their names, not the number in them:
   * common_face_0 + 2 gives 2131623944, which is common_face_10, while common_face_2 is
   * 2131623954, so map an index to a face through an explicit table of these fields.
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

  /**
   * face_0 to face_19 repeat the same ordering, with face_10 at 2131623967 right after face_1 and
   * face_2 only at 2131623977.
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

  public static final int icon_action_back = 2131623989;

  public static final int icon_action_share = 2131623990;

  public static final int icon_copy_order_number = 2131623993;

  public static final int icon_divination_list_open = 2131623996;

  public static final int icon_divination_list_split = 2131623997;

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

  public static final int icon_share_pyq = 2131624026;

  public static final int icon_share_wechar = 2131624027;

  public static final int icon_share_weibo = 2131624028;

  public static final int icon_small_circle_baby = 2131624029;

  public static final int logo = 2131624031;

  public static final int logo_round = 2131624032;

  public static final int pay_center_level_right_bg = 2131624034;

  public static final int payment_item_gt = 2131624035;

  /**
   * Its pair payment_method_uncheck is 2131624039, three above, with payment_method_coin and
   * payment_method_exit between them, so a checked state cannot be flipped by adding one.
   */
  public static final int payment_method_check = 2131624036;

  public static final int payment_method_coin = 2131624037;

  public static final int payment_method_exit = 2131624038;

  public static final int payment_method_uncheck = 2131624039;

  public static final int wxpay_payment_wechar = 2131624048;
}
