/*
 * Holds string resource IDs as static int fields, each tagged @StringRes so Android lint can flag
 * a plain int passed where a string resource ID is expected, as with Context.getString. The values
 * are only IDs; the text they refer to lives in the resource table and can't be read from here.
 * Most fields are constants set inline, while eight are blank finals that the static initializer
 * at the bottom assigns when the class is initialized. Values rise down the list from 0x7f110000
 * to 0x7f1101a7 but skip some numbers, so an ID can't be derived from a neighbour's value.
 */
package com.bratato.divination.resources3;

import androidx.annotation.StringRes;

/**
 * Final and made only of static fields, so it acts as a namespace. Nothing runs at class
 * initialization except the eight assignments in the static block.
 */
public final class StringResources {
  /**
   * The lowest ID: 0x7f110000 is 2131820544 in decimal, which is how an int prints. Each entry
   * down to abc_toolbar_collapse_description adds one, so abc_capital_off at 0x7f110006 prints as
   * 2131820550.
   */
  public static final @StringRes int abc_action_bar_home_description = 0x7f110000;
  public static final @StringRes int abc_action_bar_up_description = 0x7f110001;
  public static final @StringRes int abc_action_menu_overflow_description = 0x7f110002;
  public static final @StringRes int abc_action_mode_done = 0x7f110003;
  public static final @StringRes int abc_activity_chooser_view_see_all = 0x7f110004;
  public static final @StringRes int abc_activitychooserview_choose_application = 0x7f110005;
  public static final @StringRes int abc_capital_off = 0x7f110006;
  public static final @StringRes int abc_capital_on = 0x7f110007;
  public static final @StringRes int abc_menu_alt_shortcut_label = 0x7f110008;
  public static final @StringRes int abc_menu_ctrl_shortcut_label = 0x7f110009;
  public static final @StringRes int abc_menu_delete_shortcut_label = 0x7f11000a;
  public static final @StringRes int abc_menu_enter_shortcut_label = 0x7f11000b;
  public static final @StringRes int abc_menu_function_shortcut_label = 0x7f11000c;
  public static final @StringRes int abc_menu_meta_shortcut_label = 0x7f11000d;
  public static final @StringRes int abc_menu_shift_shortcut_label = 0x7f11000e;
  public static final @StringRes int abc_menu_space_shortcut_label = 0x7f11000f;
  public static final @StringRes int abc_menu_sym_shortcut_label = 0x7f110010;
  public static final @StringRes int abc_prepend_shortcut_label = 0x7f110011;
  public static final @StringRes int abc_search_hint = 0x7f110012;
  public static final @StringRes int abc_searchview_description_clear = 0x7f110013;
  public static final @StringRes int abc_searchview_description_query = 0x7f110014;
  public static final @StringRes int abc_searchview_description_search = 0x7f110015;
  public static final @StringRes int abc_searchview_description_submit = 0x7f110016;
  public static final @StringRes int abc_searchview_description_voice = 0x7f110017;
  public static final @StringRes int abc_shareactionprovider_share_with = 0x7f110018;
  public static final @StringRes int abc_shareactionprovider_share_with_application = 0x7f110019;
  public static final @StringRes int abc_toolbar_collapse_description = 0x7f11001a;
  /**
   * account_name at 0x7f11001b follows abc_toolbar_collapse_description at 0x7f11001a directly, so
   * the abc_ entries and the rest share one numbering with no break between them.
   */
  public static final @StringRes int account_name = 0x7f11001b;
  public static final @StringRes int account_remind = 0x7f11001c;
  public static final @StringRes int account_setting = 0x7f11001d;
  public static final @StringRes int acquisition = 0x7f11001e;
  public static final @StringRes int add_link = 0x7f11001f;
  public static final @StringRes int add_link_hint = 0x7f110020;
  public static final @StringRes int add_schedule = 0x7f110021;
  public static final @StringRes int added = 0x7f110022;
  public static final @StringRes int address_manager = 0x7f110023;
  public static final @StringRes int agree = 0x7f110024;
  public static final @StringRes int agree_join = 0x7f110025;
  public static final @StringRes int alipay = 0x7f110026;
  public static final @StringRes int all_read = 0x7f110027;
  /**
   * A blank static final with no initializer; Java requires it to be assigned exactly once, which
   * the static block does with 0x7f110028, the slot between all_read (0x7f110027) and
   * androidx_startup (0x7f110029). Because it is not a constant expression, it can't be used as a
   * switch case label or as an annotation argument, unlike its inline-initialized neighbours.
   */
  public static final @StringRes int and_;
  public static final @StringRes int androidx_startup = 0x7f110029;
  public static final @StringRes int app_crash = 0x7f11002a;
  public static final @StringRes int app_name = 0x7f11002b;
  public static final @StringRes int appbar_scrolling_view_behavior = 0x7f11002c;
  /**
   * Jumps from 0x7f11002c to 0x7f11002f, so 0x7f11002d and 0x7f11002e belong to no field here.
   * Adding an offset to one field's value to reach another can land on such unassigned numbers.
   */
  public static final @StringRes int back = 0x7f11002f;
  public static final @StringRes int bad = 0x7f110030;
  public static final @StringRes int balance = 0x7f110031;
  public static final @StringRes int bazi = 0x7f110032;
  public static final @StringRes int bazi_report = 0x7f110033;
  public static final @StringRes int bazi_username = 0x7f110034;
  public static final @StringRes int bind = 0x7f110035;
  public static final @StringRes int bind_account = 0x7f110036;
  public static final @StringRes int bind_failure = 0x7f110037;
  public static final @StringRes int birth_place = 0x7f110038;
  public static final @StringRes int birth_time = 0x7f110039;
  public static final @StringRes int bottom_sheet_behavior = 0x7f11003a;
  public static final @StringRes int bound = 0x7f11003b;
  public static final @StringRes int box = 0x7f11003c;
  public static final @StringRes int calendar = 0x7f11003d;
  public static final @StringRes int cancel = 0x7f11003e;
  public static final @StringRes int cannot_before_schedule = 0x7f11003f;
  public static final @StringRes int chabazi = 0x7f110040;
  public static final @StringRes int chahepan = 0x7f110041;
  public static final @StringRes int character_counter_content_description = 0x7f110042;
  public static final @StringRes int character_counter_overflowed_content_description = 0x7f110043;
  /**
   * Only the ID is stored here. Whether the text behind it has format placeholders, and so needs
   * arguments when fetched, has to be checked in the resource values.
   */
  public static final @StringRes int character_counter_pattern = 0x7f110044;
  public static final @StringRes int chip_text = 0x7f110045;
  public static final @StringRes int choose_schedule_location = 0x7f110046;
  public static final @StringRes int clear_cache = 0x7f110047;
  public static final @StringRes int clear_text_end_icon_content_description = 0x7f110048;
  public static final @StringRes int close = 0x7f110049;
  public static final @StringRes int code = 0x7f11004a;
  public static final @StringRes int coin = 0x7f11004b;
  /**
   * coin_level_1 to coin_level_6 run without a break from 0x7f11004c to 0x7f110051, so within this
   * run level n equals coin_level_1 plus n minus 1. For example, n = 4 gives 0x7f11004f. This only
   * holds because the six entries are adjacent.
   */
  public static final @StringRes int coin_level_1 = 0x7f11004c;
  public static final @StringRes int coin_level_2 = 0x7f11004d;
  public static final @StringRes int coin_level_3 = 0x7f11004e;
  public static final @StringRes int coin_level_4 = 0x7f11004f;
  public static final @StringRes int coin_level_5 = 0x7f110050;
  public static final @StringRes int coin_level_6 = 0x7f110051;
  public static final @StringRes int coin_list = 0x7f110052;
  public static final @StringRes int coin_money_level_1 = 0x7f110053;
  public static final @StringRes int coin_money_level_2 = 0x7f110054;
  public static final @StringRes int coin_money_level_3 = 0x7f110055;
  public static final @StringRes int coin_money_level_4 = 0x7f110056;
  public static final @StringRes int coin_money_level_5 = 0x7f110057;
  public static final @StringRes int coin_money_level_6 = 0x7f110058;
  public static final @StringRes int coin_pay = 0x7f110059;
  public static final @StringRes int coin_pay_disable = 0x7f11005a;
  /**
   * coin_present_level starts at 4 (0x7f11005b to 0x7f11005d) and has no level 1 to 3 fields. Code
   * that picks a field by level number must handle the lower levels some other way.
   */
  public static final @StringRes int coin_present_level_4 = 0x7f11005b;
  public static final @StringRes int coin_present_level_5 = 0x7f11005c;
  public static final @StringRes int coin_present_level_6 = 0x7f11005d;
  public static final @StringRes int coin_rule_info = 0x7f11005e;
  /**
   * The com_facebook_ entries form one unbroken run of 23 IDs, from 0x7f11005f to 0x7f110075.
   */
  public static final @StringRes int com_facebook_device_auth_instructions = 0x7f11005f;
  public static final @StringRes int com_facebook_image_download_unknown_error = 0x7f110060;
  public static final @StringRes int com_facebook_internet_permission_error_message = 0x7f110061;
  public static final @StringRes int com_facebook_internet_permission_error_title = 0x7f110062;
  public static final @StringRes int com_facebook_like_button_liked = 0x7f110063;
  public static final @StringRes int com_facebook_like_button_not_liked = 0x7f110064;
  public static final @StringRes int com_facebook_loading = 0x7f110065;
  public static final @StringRes int com_facebook_loginview_cancel_action = 0x7f110066;
  public static final @StringRes int com_facebook_loginview_log_in_button = 0x7f110067;
  public static final @StringRes int com_facebook_loginview_log_in_button_continue = 0x7f110068;
  public static final @StringRes int com_facebook_loginview_log_in_button_long = 0x7f110069;
  public static final @StringRes int com_facebook_loginview_log_out_action = 0x7f11006a;
  public static final @StringRes int com_facebook_loginview_log_out_button = 0x7f11006b;
  public static final @StringRes int com_facebook_loginview_logged_in_as = 0x7f11006c;
  public static final @StringRes int com_facebook_loginview_logged_in_using_facebook = 0x7f11006d;
  public static final @StringRes int com_facebook_send_button_text = 0x7f11006e;
  public static final @StringRes int com_facebook_share_button_text = 0x7f11006f;
  public static final @StringRes int com_facebook_smart_device_instructions = 0x7f110070;
  public static final @StringRes int com_facebook_smart_device_instructions_or = 0x7f110071;
  public static final @StringRes int com_facebook_smart_login_confirmation_cancel = 0x7f110072;
  public static final @StringRes int com_facebook_smart_login_confirmation_continue_as = 0x7f110073;
  public static final @StringRes int com_facebook_smart_login_confirmation_title = 0x7f110074;
  public static final @StringRes int com_facebook_tooltip_default = 0x7f110075;
  public static final @StringRes int commit = 0x7f110076;
  /**
   * The common_google_play_services_ entries run without a break from 0x7f110077 to 0x7f110085, 15
   * IDs in all. The next three common_ entries continue straight on at 0x7f110086 to 0x7f110088.
   */
  public static final @StringRes int common_google_play_services_enable_button = 0x7f110077;
  public static final @StringRes int common_google_play_services_enable_text = 0x7f110078;
  public static final @StringRes int common_google_play_services_enable_title = 0x7f110079;
  public static final @StringRes int common_google_play_services_install_button = 0x7f11007a;
  public static final @StringRes int common_google_play_services_install_text = 0x7f11007b;
  public static final @StringRes int common_google_play_services_install_title = 0x7f11007c;
  public static final @StringRes int common_google_play_services_notification_channel_name = 0x7f11007d;
  public static final @StringRes int common_google_play_services_notification_ticker = 0x7f11007e;
  public static final @StringRes int common_google_play_services_unknown_issue = 0x7f11007f;
  public static final @StringRes int common_google_play_services_unsupported_text = 0x7f110080;
  public static final @StringRes int common_google_play_services_update_button = 0x7f110081;
  public static final @StringRes int common_google_play_services_update_text = 0x7f110082;
  public static final @StringRes int common_google_play_services_update_title = 0x7f110083;
  public static final @StringRes int common_google_play_services_updating_text = 0x7f110084;
  public static final @StringRes int common_google_play_services_wear_update_text = 0x7f110085;
  public static final @StringRes int common_open_on_phone = 0x7f110086;
  public static final @StringRes int common_signin_button_text = 0x7f110087;
  public static final @StringRes int common_signin_button_text_long = 0x7f110088;
  public static final @StringRes int comple = 0x7f110089;
  public static final @StringRes int complete = 0x7f11008a;
  public static final @StringRes int confirm_del_report = 0x7f11008b;
  public static final @StringRes int confirm_lock = 0x7f11008c;
  public static final @StringRes int confirm_pay = 0x7f11008d;
  public static final @StringRes int confirm_pay_coin = 0x7f11008e;
  public static final @StringRes int contact_hint = 0x7f11008f;
  public static final @StringRes int copy_success = 0x7f110090;
  public static final @StringRes int create_schedule = 0x7f110091;
  public static final @StringRes int cur_address = 0x7f110092;
  public static final @StringRes int current_city = 0x7f110093;
  public static final @StringRes int dalu = 0x7f110094;
  public static final @StringRes int date = 0x7f110095;
  public static final @StringRes int day = 0x7f110096;
  /**
   * 0x7f110097, between day (0x7f110096) and this entry, is not assigned to any field.
   */
  public static final @StringRes int del_schedule = 0x7f110098;
  public static final @StringRes int del_schedule_hint = 0x7f110099;
  public static final @StringRes int delete = 0x7f11009a;
  public static final @StringRes int disagree = 0x7f11009b;
  public static final @StringRes int disagree_hint = 0x7f11009c;
  public static final @StringRes int divination = 0x7f11009d;
  public static final @StringRes int dongbaqu = 0x7f11009e;
  public static final @StringRes int edit = 0x7f11009f;
  public static final @StringRes int edit_nickname = 0x7f1100a0;
  public static final @StringRes int edit_schedule = 0x7f1100a1;
  public static final @StringRes int error_icon_content_description = 0x7f1100a2;
  /**
   * Trailing underscores, as in exit_schedule_, logout_, setting_ and return_, are part of the
   * names. exit_schedule_ (0x7f1100a3) and exit_schedule_hint (0x7f1100a4) are separate, adjacent
   * IDs.
   */
  public static final @StringRes int exit_schedule_ = 0x7f1100a3;
  public static final @StringRes int exit_schedule_hint = 0x7f1100a4;
  public static final @StringRes int expenditure = 0x7f1100a5;
  public static final @StringRes int exposed_dropdown_menu_content_description = 0x7f1100a6;
  public static final @StringRes int eye = 0x7f1100a7;
  public static final @StringRes int eye_select = 0x7f1100a8;
  public static final @StringRes int fab_transformation_scrim_behavior = 0x7f1100a9;
  public static final @StringRes int fab_transformation_sheet_behavior = 0x7f1100aa;
  public static final @StringRes int feedback = 0x7f1100ab;
  /**
   * 0x7f1100ac, between feedback (0x7f1100ab) and five, is unassigned here.
   */
  public static final @StringRes int five = 0x7f1100ad;
  public static final @StringRes int flat = 0x7f1100ae;
  public static final @StringRes int four = 0x7f1100af;
  public static final @StringRes int from_photo_get = 0x7f1100b0;
  /**
   * Skips 0x7f1100b1 after from_photo_get (0x7f1100b0).
   */
  public static final @StringRes int get_location_failure = 0x7f1100b2;
  public static final @StringRes int global_positioning = 0x7f1100b3;
  public static final @StringRes int go_setting = 0x7f1100b4;
  public static final @StringRes int go_to_schedule = 0x7f1100b5;
  public static final @StringRes int good = 0x7f1100b6;
  public static final @StringRes int google_account_ = 0x7f1100b7;
  /**
   * Three values, 0x7f1100b8 to 0x7f1100ba, fall between google_account_ (0x7f1100b7) and this
   * entry. A further one, 0x7f1100bc, comes before goto_chabazi (0x7f1100bd).
   */
  public static final @StringRes int google_pay = 0x7f1100bb;
  public static final @StringRes int goto_chabazi = 0x7f1100bd;
  public static final @StringRes int goto_hepan = 0x7f1100be;
  public static final @StringRes int haiwai = 0x7f1100bf;
  public static final @StringRes int hepan = 0x7f1100c0;
  public static final @StringRes int hepan_report = 0x7f1100c1;
  public static final @StringRes int hide_bottom_view_on_scroll_behavior = 0x7f1100c2;
  public static final @StringRes int hint_weather = 0x7f1100c3;
  public static final @StringRes int home_menu_box = 0x7f1100c4;
  public static final @StringRes int home_menu_my_coin = 0x7f1100c5;
  public static final @StringRes int home_menu_order_list = 0x7f1100c6;
  public static final @StringRes int hotline = 0x7f1100c7;
  public static final @StringRes int hour = 0x7f1100c8;
  /**
   * Blank final, assigned 0x7f1100c9 in the static block. That keeps the sequence unbroken between
   * hour (0x7f1100c8) and icon_content_description (0x7f1100ca).
   */
  public static final @StringRes int i_agree;
  public static final @StringRes int icon_content_description = 0x7f1100ca;
  public static final @StringRes int image_code_not_null = 0x7f1100cb;
  public static final @StringRes int imgcode = 0x7f1100cc;
  public static final @StringRes int immediately_bind = 0x7f1100cd;
  public static final @StringRes int immediately_pay = 0x7f1100ce;
  public static final @StringRes int income = 0x7f1100cf;
  public static final @StringRes int index = 0x7f1100d0;
  public static final @StringRes int input_code = 0x7f1100d1;
  public static final @StringRes int input_img_code = 0x7f1100d2;
  public static final @StringRes int input_nickname = 0x7f1100d3;
  public static final @StringRes int input_phonenumber = 0x7f1100d4;
  public static final @StringRes int input_schedule = 0x7f1100d5;
  public static final @StringRes int input_share_code = 0x7f1100d6;
  public static final @StringRes int input_text = 0x7f1100d7;
  public static final @StringRes int input_username = 0x7f1100d8;
  public static final @StringRes int invite_user_list_action_title = 0x7f1100d9;
  public static final @StringRes int invite_wx_hy = 0x7f1100da;
  public static final @StringRes int it_s_over = 0x7f1100db;
  public static final @StringRes int item_view_role_description = 0x7f1100dc;
  public static final @StringRes int ji_yi_bi = 0x7f1100dd;
  public static final @StringRes int jia_zi_account = 0x7f1100de;
  /**
   * 0x7f1100df, after jia_zi_account (0x7f1100de), is unassigned.
   */
  public static final @StringRes int ke_hepan_chabazi = 0x7f1100e0;
  public static final @StringRes int ke_hepan_hint = 0x7f1100e1;
  public static final @StringRes int ke_hepan_title = 0x7f1100e2;
  public static final @StringRes int left_eye = 0x7f1100e3;
  public static final @StringRes int link = 0x7f1100e4;
  public static final @StringRes int loading = 0x7f1100e5;
  public static final @StringRes int locaked = 0x7f1100e6;
  public static final @StringRes int lock = 0x7f1100e7;
  public static final @StringRes int login = 0x7f1100e8;
  /**
   * Blank final, assigned 0x7f1100e9 in the static block. logon then jumps to 0x7f1100ee, leaving
   * four values, 0x7f1100ea to 0x7f1100ed, without a field.
   */
  public static final @StringRes int login_failed;
  public static final @StringRes int logon = 0x7f1100ee;
  public static final @StringRes int logout_ = 0x7f1100ef;
  public static final @StringRes int logout_hint = 0x7f1100f0;
  public static final @StringRes int lunar = 0x7f1100f1;
  /**
   * Skips 0x7f1100f2 after lunar (0x7f1100f1).
   */
  public static final @StringRes int material_slider_range_end = 0x7f1100f3;
  public static final @StringRes int material_slider_range_start = 0x7f1100f4;
  public static final @StringRes int men = 0x7f1100f5;
  public static final @StringRes int message_center = 0x7f1100f6;
  public static final @StringRes int messenger_send_button_text = 0x7f1100f7;
  public static final @StringRes int min = 0x7f1100f8;
  public static final @StringRes int month = 0x7f1100f9;
  public static final @StringRes int monthly = 0x7f1100fa;
  /**
   * The mtrl_ entries form one unbroken run of 35 IDs, from 0x7f1100fb to 0x7f11011d. Of these,
   * the mtrl_picker_ ones start at 0x7f1100ff.
   */
  public static final @StringRes int mtrl_badge_numberless_content_description = 0x7f1100fb;
  public static final @StringRes int mtrl_chip_close_icon_content_description = 0x7f1100fc;
  public static final @StringRes int mtrl_exceed_max_badge_number_content_description = 0x7f1100fd;
  public static final @StringRes int mtrl_exceed_max_badge_number_suffix = 0x7f1100fe;
  public static final @StringRes int mtrl_picker_a11y_next_month = 0x7f1100ff;
  public static final @StringRes int mtrl_picker_a11y_prev_month = 0x7f110100;
  public static final @StringRes int mtrl_picker_announce_current_selection = 0x7f110101;
  public static final @StringRes int mtrl_picker_cancel = 0x7f110102;
  public static final @StringRes int mtrl_picker_confirm = 0x7f110103;
  public static final @StringRes int mtrl_picker_date_header_selected = 0x7f110104;
  public static final @StringRes int mtrl_picker_date_header_title = 0x7f110105;
  public static final @StringRes int mtrl_picker_date_header_unselected = 0x7f110106;
  public static final @StringRes int mtrl_picker_day_of_week_column_header = 0x7f110107;
  public static final @StringRes int mtrl_picker_invalid_format = 0x7f110108;
  public static final @StringRes int mtrl_picker_invalid_format_example = 0x7f110109;
  public static final @StringRes int mtrl_picker_invalid_format_use = 0x7f11010a;
  public static final @StringRes int mtrl_picker_invalid_range = 0x7f11010b;
  public static final @StringRes int mtrl_picker_navigate_to_year_description = 0x7f11010c;
  public static final @StringRes int mtrl_picker_out_of_range = 0x7f11010d;
  public static final @StringRes int mtrl_picker_range_header_only_end_selected = 0x7f11010e;
  public static final @StringRes int mtrl_picker_range_header_only_start_selected = 0x7f11010f;
  public static final @StringRes int mtrl_picker_range_header_selected = 0x7f110110;
  public static final @StringRes int mtrl_picker_range_header_title = 0x7f110111;
  public static final @StringRes int mtrl_picker_range_header_unselected = 0x7f110112;
  public static final @StringRes int mtrl_picker_save = 0x7f110113;
  public static final @StringRes int mtrl_picker_text_input_date_hint = 0x7f110114;
  public static final @StringRes int mtrl_picker_text_input_date_range_end_hint = 0x7f110115;
  public static final @StringRes int mtrl_picker_text_input_date_range_start_hint = 0x7f110116;
  public static final @StringRes int mtrl_picker_text_input_day_abbr = 0x7f110117;
  public static final @StringRes int mtrl_picker_text_input_month_abbr = 0x7f110118;
  public static final @StringRes int mtrl_picker_text_input_year_abbr = 0x7f110119;
  public static final @StringRes int mtrl_picker_toggle_to_calendar_input_mode = 0x7f11011a;
  public static final @StringRes int mtrl_picker_toggle_to_day_selection = 0x7f11011b;
  public static final @StringRes int mtrl_picker_toggle_to_text_input_mode = 0x7f11011c;
  public static final @StringRes int mtrl_picker_toggle_to_year_selection = 0x7f11011d;
  public static final @StringRes int my_coin_rule = 0x7f11011e;
  /**
   * 0x7f11011f, after my_coin_rule (0x7f11011e), is unassigned.
   */
  public static final @StringRes int my_schedule = 0x7f110120;
  public static final @StringRes int name = 0x7f110121;
  public static final @StringRes int no_cancel = 0x7f110122;
  public static final @StringRes int no_content = 0x7f110123;
  public static final @StringRes int no_recycle_schedule = 0x7f110124;
  public static final @StringRes int no_set_schedule = 0x7f110125;
  public static final @StringRes int not_available_schedule = 0x7f110126;
  public static final @StringRes int not_message = 0x7f110127;
  public static final @StringRes int not_use = 0x7f110128;
  public static final @StringRes int now = 0x7f110129;
  public static final @StringRes int ok = 0x7f11012a;
  public static final @StringRes int omit = 0x7f11012b;
  /**
   * The number-word fields are scattered by name rather than by value: one 0x7f11012c, two
   * 0x7f110184, three 0x7f110180, four 0x7f1100af, five 0x7f1100ad, six 0x7f110178 and seven
   * 0x7f11016e. Going from a count to its field therefore needs an explicit mapping, not
   * arithmetic.
   */
  public static final @StringRes int one = 0x7f11012c;
  /**
   * or (0x7f11012d) and or_ (0x7f11012e) are distinct IDs. Both are plain annotated ints, so
   * passing one where the other was meant still type-checks.
   */
  public static final @StringRes int or = 0x7f11012d;
  public static final @StringRes int or_ = 0x7f11012e;
  public static final @StringRes int order_info = 0x7f11012f;
  public static final @StringRes int order_info_hint = 0x7f110130;
  public static final @StringRes int order_info_warning = 0x7f110131;
  public static final @StringRes int order_list = 0x7f110132;
  public static final @StringRes int password_toggle_content_description = 0x7f110133;
  public static final @StringRes int path_password_eye = 0x7f110134;
  public static final @StringRes int path_password_eye_mask_strike_through = 0x7f110135;
  public static final @StringRes int path_password_eye_mask_visible = 0x7f110136;
  public static final @StringRes int path_password_strike_through = 0x7f110137;
  public static final @StringRes int pay_40 = 0x7f110138;
  public static final @StringRes int pay_balance = 0x7f110139;
  public static final @StringRes int pay_center = 0x7f11013a;
  public static final @StringRes int pay_list = 0x7f11013b;
  public static final @StringRes int permission_hint = 0x7f11013c;
  public static final @StringRes int phone = 0x7f11013d;
  /**
   * Blank final, assigned 0x7f11013e in the static block, between phone (0x7f11013d) and
   * place_autocomplete_clear_button (0x7f11013f).
   */
  public static final @StringRes int phone_number_format_incorrect;
  public static final @StringRes int place_autocomplete_clear_button = 0x7f11013f;
  public static final @StringRes int place_autocomplete_search_hint = 0x7f110140;
  public static final @StringRes int places_autocomplete_clear_button = 0x7f110141;
  public static final @StringRes int places_autocomplete_label = 0x7f110142;
  public static final @StringRes int places_autocomplete_no_results_for_query = 0x7f110143;
  public static final @StringRes int places_autocomplete_search_hint = 0x7f110144;
  public static final @StringRes int places_cancel = 0x7f110145;
  public static final @StringRes int places_powered_by_google = 0x7f110146;
  public static final @StringRes int places_search_error = 0x7f110147;
  public static final @StringRes int places_try_again = 0x7f110148;
  public static final @StringRes int plase_selected = 0x7f110149;
  public static final @StringRes int please_fill_in_the_phone_number;
  public static final @StringRes int preference_setting = 0x7f11014b;
  /**
   * privacy_policy gets 0x7f11014c and protocol gets 0x7f11014e in the static block, so 0x7f11014d
   * in between is unassigned. The static values therefore have gaps too.
   */
  public static final @StringRes int privacy_policy;
  public static final @StringRes int protocol;
  public static final @StringRes int really_cancel = 0x7f11014f;
  public static final @StringRes int recharge_fail = 0x7f110150;
  public static final @StringRes int recharge_success = 0x7f110151;
  public static final @StringRes int recycle = 0x7f110152;
  public static final @StringRes int refresh = 0x7f110153;
  public static final @StringRes int renewals = 0x7f110154;
  public static final @StringRes int report_loading_failure_hint_2 = 0x7f110155;
  public static final @StringRes int residue = 0x7f110156;
  public static final @StringRes int return_ = 0x7f110157;
  public static final @StringRes int right_eye = 0x7f110158;
  public static final @StringRes int rmb = 0x7f110159;
  public static final @StringRes int save = 0x7f11015a;
  public static final @StringRes int save_img = 0x7f11015b;
  public static final @StringRes int save_img_failure_hint = 0x7f11015c;
  public static final @StringRes int save_img_success_hint = 0x7f11015d;
  public static final @StringRes int schedule_address = 0x7f11015e;
  public static final @StringRes int schedule_description = 0x7f11015f;
  public static final @StringRes int schedule_details = 0x7f110160;
  public static final @StringRes int schedule_invite = 0x7f110161;
  public static final @StringRes int schedule_recycle = 0x7f110162;
  public static final @StringRes int schedule_share = 0x7f110163;
  public static final @StringRes int schedule_title = 0x7f110164;
  public static final @StringRes int schedule_user_one = 0x7f110165;
  public static final @StringRes int search = 0x7f110166;
  public static final @StringRes int search_location = 0x7f110167;
  public static final @StringRes int search_menu_title = 0x7f110168;
  public static final @StringRes int sel_address = 0x7f110169;
  public static final @StringRes int select_city = 0x7f11016a;
  /**
   * Blank final, assigned 0x7f11016b in the static block, between select_city (0x7f11016a) and
   * send_wx_applet (0x7f11016c).
   */
  public static final @StringRes int send_code;
  public static final @StringRes int send_wx_applet = 0x7f11016c;
  public static final @StringRes int setting_ = 0x7f11016d;
  public static final @StringRes int seven = 0x7f11016e;
  public static final @StringRes int sex = 0x7f11016f;
  public static final @StringRes int share = 0x7f110170;
  public static final @StringRes int share_code_help = 0x7f110171;
  public static final @StringRes int share_copy_link = 0x7f110172;
  public static final @StringRes int share_report_hint = 0x7f110173;
  public static final @StringRes int share_success_hint = 0x7f110174;
  public static final @StringRes int sharing_failure = 0x7f110175;
  public static final @StringRes int sharing_success = 0x7f110176;
  public static final @StringRes int show_home_news = 0x7f110177;
  public static final @StringRes int six = 0x7f110178;
  public static final @StringRes int stars_info_failure = 0x7f110179;
  public static final @StringRes int start_hepan = 0x7f11017a;
  public static final @StringRes int statement_content = 0x7f11017b;
  public static final @StringRes int statement_title = 0x7f11017c;
  public static final @StringRes int status_bar_notification_info_overflow = 0x7f11017d;
  public static final @StringRes int text_length = 0x7f11017e;
  public static final @StringRes int the_report_has_been_completed = 0x7f11017f;
  public static final @StringRes int three = 0x7f110180;
  public static final @StringRes int three_login_hint = 0x7f110181;
  public static final @StringRes int time = 0x7f110182;
  public static final @StringRes int timezone = 0x7f110183;
  public static final @StringRes int two = 0x7f110184;
  /**
   * The ucrop_ entries run without a break from 0x7f110185 to 0x7f11018c, eight IDs in all.
   */
  public static final @StringRes int ucrop_crop = 0x7f110185;
  public static final @StringRes int ucrop_error_input_data_is_absent = 0x7f110186;
  public static final @StringRes int ucrop_label_edit_photo = 0x7f110187;
  public static final @StringRes int ucrop_label_original = 0x7f110188;
  public static final @StringRes int ucrop_menu_crop = 0x7f110189;
  public static final @StringRes int ucrop_mutate_exception_hint = 0x7f11018a;
  public static final @StringRes int ucrop_rotate = 0x7f11018b;
  public static final @StringRes int ucrop_scale = 0x7f11018c;
  public static final @StringRes int unknown = 0x7f11018d;
  public static final @StringRes int unlocaked = 0x7f11018e;
  public static final @StringRes int unlock_fail = 0x7f11018f;
  public static final @StringRes int unlock_now = 0x7f110190;
  public static final @StringRes int unlock_success = 0x7f110191;
  public static final @StringRes int use_list = 0x7f110192;
  public static final @StringRes int username = 0x7f110193;
  public static final @StringRes int verification_code_cannot_be_empty = 0x7f110194;
  public static final @StringRes int version_update = 0x7f110195;
  public static final @StringRes int view = 0x7f110196;
  public static final @StringRes int view_all = 0x7f110197;
  public static final @StringRes int waring = 0x7f110198;
  public static final @StringRes int warm_prom_hint = 0x7f110199;
  public static final @StringRes int warm_prompt = 0x7f11019a;
  public static final @StringRes int warm_prompt_content = 0x7f11019b;
  public static final @StringRes int wechar = 0x7f11019c;
  public static final @StringRes int wechar_pay = 0x7f11019d;
  public static final @StringRes int withdraw_from = 0x7f11019e;
  public static final @StringRes int women = 0x7f11019f;
  public static final @StringRes int work_with_others = 0x7f1101a0;
  public static final @StringRes int wx_hy = 0x7f1101a1;
  public static final @StringRes int wx_pyq = 0x7f1101a2;
  public static final @StringRes int xl_wb = 0x7f1101a3;
  public static final @StringRes int year = 0x7f1101a4;
  public static final @StringRes int yes_cancel = 0x7f1101a5;
  public static final @StringRes int yester_day = 0x7f1101a6;
  /**
   * The highest ID is 0x7f1101a7. The span from 0x7f110000 covers 424 values, of which the 407
   * fields take 407, leaving 17 unassigned.
   */
  public static final @StringRes int zero_m = 0x7f1101a7;

  static {
    // Runs once, when the class is initialized, and gives each of the eight blank finals its only
    // value; the class does not compile if any of them is left unassigned or assigned twice. None
    // of these statements reads another field, so their order does not matter. Each value fits
    // into the ascending sequence of its neighbours, so every field's position in the list still
    // matches its number.
    and_ = 0x7f110028;
    i_agree = 0x7f1100c9;
    login_failed = 0x7f1100e9;
    phone_number_format_incorrect = 0x7f11013e;
    please_fill_in_the_phone_number = 0x7f11014a;
    privacy_policy = 0x7f11014c;
    protocol = 0x7f11014e;
    send_code = 0x7f11016b;
  }
}
