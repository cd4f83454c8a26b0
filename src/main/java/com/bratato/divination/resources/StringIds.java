/*
 * Maps a fixed set of names to int identifiers so other code can write a name such as
 * StringIds.cancel wherever one of these numbers is expected. The class holds no state and has no
 * methods. Each field is a static final int with a literal initializer, which makes it a constant
 * variable under the Java language rules. Code in other classes therefore gets the number copied
 * into its own compiled form, so a changed value here only reaches that code after it is
 * recompiled as well. Names appear in ascending character order, and the values rise strictly from
 * the first field to the last.
 */
package com.bratato.divination.resources;

/**
 * Declared final so no subclass can be made. All members are static, so callers read them through
 * the class name and never need an instance. Because no two values are equal, any one number maps
 * back to exactly one field, which keeps a lookup from number to name unambiguous within this
 * class.
 */
public final class StringIds {
    /**
     * Values climb by one per field through this prefixed group, from 2131820544 here to
     * 2131820570 at abc_toolbar_collapse_description. That gives 2131820570 - 2131820544 + 1 = 27
     * consecutive numbers for 27 fields.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * Fields without the shared prefix carry on the same sequence: 2131820570 + 1 = 2131820571.
     * Values therefore follow declaration order rather than being grouped by prefix. Renaming any
     * field makes every source reference to the old name fail to compile, while the number itself
     * stays the same.
     */
    public static final int account_name = 2131820571;
    public static final int account_remind = 2131820572;
    public static final int account_setting = 2131820573;
    public static final int acquisition = 2131820574;
    public static final int add_link = 2131820575;
    public static final int add_link_hint = 2131820576;
    public static final int add_schedule = 2131820577;
    public static final int added = 2131820578;
    public static final int address_manager = 2131820579;
    public static final int agree = 2131820580;
    public static final int agree_join = 2131820581;
    public static final int alipay = 2131820582;
    public static final int all_read = 2131820583;
    /**
     * Several names end in an underscore: and_, exit_schedule_, google_account_, logout_, or_,
     * return_ and setting_. Java treats the underscore as part of the name, so these are separate
     * from any field spelled without it.
     */
    public static final int and_ = 2131820584;
    public static final int androidx_startup = 2131820585;
    public static final int app_crash = 2131820586;
    public static final int app_name = 2131820587;
    public static final int appbar_scrolling_view_behavior = 2131820588;
    /**
     * The sequence skips here: appbar_scrolling_view_behavior is 2131820588 and back is
     * 2131820591, so 2131820589 and 2131820590 belong to no field in this class. Giving one of
     * those to a new field keeps all values distinct. Reusing a taken number would make two names
     * equal, and a switch using both as case labels would then fail to compile.
     */
    public static final int back = 2131820591;
    public static final int bad = 2131820592;
    public static final int balance = 2131820593;
    public static final int bazi = 2131820594;
    public static final int bazi_report = 2131820595;
    public static final int bazi_username = 2131820596;
    public static final int bind = 2131820597;
    public static final int bind_account = 2131820598;
    public static final int bind_failure = 2131820599;
    public static final int birth_place = 2131820600;
    public static final int birth_time = 2131820601;
    public static final int bottom_sheet_behavior = 2131820602;
    public static final int bound = 2131820603;
    public static final int box = 2131820604;
    public static final int calendar = 2131820605;
    public static final int cancel = 2131820606;
    public static final int cannot_before_schedule = 2131820607;
    public static final int chabazi = 2131820608;
    public static final int chahepan = 2131820609;
    public static final int character_counter_content_description = 2131820610;
    public static final int character_counter_overflowed_content_description = 2131820611;
    public static final int character_counter_pattern = 2131820612;
    public static final int chip_text = 2131820613;
    public static final int choose_schedule_location = 2131820614;
    public static final int clear_cache = 2131820615;
    public static final int clear_text_end_icon_content_description = 2131820616;
    public static final int close = 2131820617;
    public static final int code = 2131820618;
    public static final int coin = 2131820619;
    /**
     * coin_level_1 through coin_level_6 run from 2131820620 to 2131820625 with no gap, so
     * coin_level_1 + (n - 1) equals coin_level_n for n from 1 to 6. For n = 3 that gives
     * 2131820620 + 2 = 2131820622, which is coin_level_3. This holds only while nothing is
     * declared between them.
     */
    public static final int coin_level_1 = 2131820620;
    public static final int coin_level_2 = 2131820621;
    public static final int coin_level_3 = 2131820622;
    public static final int coin_level_4 = 2131820623;
    public static final int coin_level_5 = 2131820624;
    public static final int coin_level_6 = 2131820625;
    public static final int coin_list = 2131820626;
    /**
     * Each coin_money_level_n sits exactly 7 above coin_level_n, because coin_list takes
     * 2131820626 in between. For example, 2131820620 + 7 = 2131820627 for level 1, and 2131820625
     * + 7 = 2131820632 for level 6.
     */
    public static final int coin_money_level_1 = 2131820627;
    public static final int coin_money_level_2 = 2131820628;
    public static final int coin_money_level_3 = 2131820629;
    public static final int coin_money_level_4 = 2131820630;
    public static final int coin_money_level_5 = 2131820631;
    public static final int coin_money_level_6 = 2131820632;
    public static final int coin_pay = 2131820633;
    public static final int coin_pay_disable = 2131820634;
    /**
     * This series starts at level 4, with 2131820635, 2131820636 and 2131820637 for levels 4 to 6.
     * An index computed from coin_present_level_4 therefore covers only n from 4 to 6, and no
     * field exists for levels 1 to 3.
     */
    public static final int coin_present_level_4 = 2131820635;
    public static final int coin_present_level_5 = 2131820636;
    public static final int coin_present_level_6 = 2131820637;
    public static final int coin_rule_info = 2131820638;
    /**
     * Another gap: coin_rule_info is 2131820638 and commit is 2131820662, so the 23 numbers
     * 2131820639 to 2131820661 are not assigned here.
     */
    public static final int commit = 2131820662;
    /**
     * The jump from commit at 2131820662 to comple at 2131820681 leaves 18 more unassigned
     * numbers, 2131820663 to 2131820680.
     */
    public static final int comple = 2131820681;
    public static final int complete = 2131820682;
    public static final int confirm_del_report = 2131820683;
    public static final int confirm_lock = 2131820684;
    public static final int confirm_pay = 2131820685;
    public static final int confirm_pay_coin = 2131820686;
    public static final int contact_hint = 2131820687;
    public static final int copy_success = 2131820688;
    public static final int create_schedule = 2131820689;
    public static final int cur_address = 2131820690;
    public static final int current_city = 2131820691;
    public static final int dalu = 2131820692;
    public static final int date = 2131820693;
    public static final int day = 2131820694;
    /**
     * The value 2131820695, between day and del_schedule, belongs to no field here, so code
     * stepping through values by adding one from day would land on a number with no name.
     */
    public static final int del_schedule = 2131820696;
    public static final int del_schedule_hint = 2131820697;
    public static final int delete = 2131820698;
    public static final int disagree = 2131820699;
    public static final int disagree_hint = 2131820700;
    public static final int divination = 2131820701;
    public static final int dongbaqu = 2131820702;
    public static final int edit = 2131820703;
    public static final int edit_nickname = 2131820704;
    public static final int edit_schedule = 2131820705;
    public static final int error_icon_content_description = 2131820706;
    public static final int exit_schedule_ = 2131820707;
    public static final int exit_schedule_hint = 2131820708;
    public static final int expenditure = 2131820709;
    public static final int exposed_dropdown_menu_content_description = 2131820710;
    public static final int eye = 2131820711;
    public static final int eye_select = 2131820712;
    public static final int fab_transformation_scrim_behavior = 2131820713;
    public static final int fab_transformation_sheet_behavior = 2131820714;
    public static final int feedback = 2131820715;
    /**
     * Number-word fields do not carry numeric order in their values, because placement follows the
     * sorted names. The values are: five 2131820717, four 2131820719, one 2131820844, seven
     * 2131820910, six 2131820920, three 2131820928, two 2131820932. So one + 1 is not two, and
     * code that needs the word for a count has to pick the field by name, for example through a
     * switch.
     */
    public static final int five = 2131820717;
    public static final int flat = 2131820718;
    public static final int four = 2131820719;
    public static final int from_photo_get = 2131820720;
    /**
     * The value 2131820721 is skipped between from_photo_get and get_location_failure, so the
     * fields on either side are two apart.
     */
    public static final int get_location_failure = 2131820722;
    public static final int global_positioning = 2131820723;
    public static final int go_setting = 2131820724;
    public static final int go_to_schedule = 2131820725;
    public static final int good = 2131820726;
    public static final int google_account_ = 2131820727;
    /**
     * google_account_ is 2131820727 and google_pay is 2131820731, leaving three unassigned values.
     * A further single value, 2131820732, is skipped before goto_chabazi.
     */
    public static final int google_pay = 2131820731;
    public static final int goto_chabazi = 2131820733;
    public static final int goto_hepan = 2131820734;
    public static final int haiwai = 2131820735;
    public static final int hepan = 2131820736;
    public static final int hepan_report = 2131820737;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820738;
    public static final int hint_weather = 2131820739;
    public static final int home_menu_box = 2131820740;
    public static final int home_menu_my_coin = 2131820741;
    public static final int home_menu_order_list = 2131820742;
    public static final int hotline = 2131820743;
    public static final int hour = 2131820744;
    public static final int i_agree = 2131820745;
    public static final int icon_content_description = 2131820746;
    public static final int image_code_not_null = 2131820747;
    public static final int imgcode = 2131820748;
    public static final int immediately_bind = 2131820749;
    public static final int immediately_pay = 2131820750;
    public static final int income = 2131820751;
    public static final int index = 2131820752;
    public static final int input_code = 2131820753;
    public static final int input_img_code = 2131820754;
    public static final int input_nickname = 2131820755;
    public static final int input_phonenumber = 2131820756;
    public static final int input_schedule = 2131820757;
    public static final int input_share_code = 2131820758;
    public static final int input_text = 2131820759;
    public static final int input_username = 2131820760;
    public static final int invite_user_list_action_title = 2131820761;
    public static final int invite_wx_hy = 2131820762;
    public static final int it_s_over = 2131820763;
    public static final int item_view_role_description = 2131820764;
    public static final int ji_yi_bi = 2131820765;
    public static final int jia_zi_account = 2131820766;
    /**
     * The number 2131820767 between jia_zi_account and ke_hepan_chabazi is unused, so these two
     * fields differ by two.
     */
    public static final int ke_hepan_chabazi = 2131820768;
    public static final int ke_hepan_hint = 2131820769;
    public static final int ke_hepan_title = 2131820770;
    public static final int left_eye = 2131820771;
    public static final int link = 2131820772;
    public static final int loading = 2131820773;
    public static final int locaked = 2131820774;
    public static final int lock = 2131820775;
    public static final int login = 2131820776;
    public static final int login_failed = 2131820777;
    /**
     * login_failed is 2131820777 and logon is 2131820782, so four values, 2131820778 to
     * 2131820781, have no field in this class.
     */
    public static final int logon = 2131820782;
    public static final int logout_ = 2131820783;
    public static final int logout_hint = 2131820784;
    public static final int lunar = 2131820785;
    /**
     * Single values are skipped at 2131820786, before material_slider_range_end, and at
     * 2131820791, before min, so neighbours across those points differ by two.
     */
    public static final int material_slider_range_end = 2131820787;
    public static final int material_slider_range_start = 2131820788;
    public static final int men = 2131820789;
    public static final int message_center = 2131820790;
    public static final int min = 2131820792;
    public static final int month = 2131820793;
    public static final int monthly = 2131820794;
    /**
     * The mtrl_ fields fill 2131820795 to 2131820829 without gaps, which is 2131820829 -
     * 2131820795 + 1 = 35 values for 35 fields.
     */
    public static final int mtrl_badge_numberless_content_description = 2131820795;
    public static final int mtrl_chip_close_icon_content_description = 2131820796;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131820797;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131820798;
    public static final int mtrl_picker_a11y_next_month = 2131820799;
    public static final int mtrl_picker_a11y_prev_month = 2131820800;
    public static final int mtrl_picker_announce_current_selection = 2131820801;
    public static final int mtrl_picker_cancel = 2131820802;
    public static final int mtrl_picker_confirm = 2131820803;
    public static final int mtrl_picker_date_header_selected = 2131820804;
    public static final int mtrl_picker_date_header_title = 2131820805;
    public static final int mtrl_picker_date_header_unselected = 2131820806;
    public static final int mtrl_picker_day_of_week_column_header = 2131820807;
    public static final int mtrl_picker_invalid_format = 2131820808;
    public static final int mtrl_picker_invalid_format_example = 2131820809;
    public static final int mtrl_picker_invalid_format_use = 2131820810;
    public static final int mtrl_picker_invalid_range = 2131820811;
    public static final int mtrl_picker_navigate_to_year_description = 2131820812;
    public static final int mtrl_picker_out_of_range = 2131820813;
    public static final int mtrl_picker_range_header_only_end_selected = 2131820814;
    public static final int mtrl_picker_range_header_only_start_selected = 2131820815;
    public static final int mtrl_picker_range_header_selected = 2131820816;
    public static final int mtrl_picker_range_header_title = 2131820817;
    public static final int mtrl_picker_range_header_unselected = 2131820818;
    public static final int mtrl_picker_save = 2131820819;
    public static final int mtrl_picker_text_input_date_hint = 2131820820;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820821;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820822;
    public static final int mtrl_picker_text_input_day_abbr = 2131820823;
    public static final int mtrl_picker_text_input_month_abbr = 2131820824;
    public static final int mtrl_picker_text_input_year_abbr = 2131820825;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820826;
    public static final int mtrl_picker_toggle_to_day_selection = 2131820827;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820828;
    public static final int mtrl_picker_toggle_to_year_selection = 2131820829;
    public static final int my_coin_rule = 2131820830;
    public static final int my_report = 2131820831;
    public static final int my_schedule = 2131820832;
    public static final int name = 2131820833;
    public static final int no_cancel = 2131820834;
    public static final int no_content = 2131820835;
    public static final int no_recycle_schedule = 2131820836;
    public static final int no_set_schedule = 2131820837;
    public static final int not_available_schedule = 2131820838;
    public static final int not_message = 2131820839;
    public static final int not_use = 2131820840;
    public static final int now = 2131820841;
    public static final int ok = 2131820842;
    public static final int omit = 2131820843;
    public static final int one = 2131820844;
    /**
     * or and or_ are two distinct fields, 2131820845 and 2131820846. A caller that drops or adds
     * the underscore silently gets the neighbouring value rather than a compile error.
     */
    public static final int or = 2131820845;
    public static final int or_ = 2131820846;
    public static final int order_info = 2131820847;
    public static final int order_info_hint = 2131820848;
    public static final int order_info_warning = 2131820849;
    public static final int order_list = 2131820850;
    public static final int password_toggle_content_description = 2131820851;
    public static final int path_password_eye = 2131820852;
    public static final int path_password_eye_mask_strike_through = 2131820853;
    public static final int path_password_eye_mask_visible = 2131820854;
    public static final int path_password_strike_through = 2131820855;
    public static final int pay_40 = 2131820856;
    public static final int pay_balance = 2131820857;
    public static final int pay_center = 2131820858;
    public static final int pay_list = 2131820859;
    public static final int permission_hint = 2131820860;
    public static final int phone = 2131820861;
    public static final int phone_number_format_incorrect = 2131820862;
    /**
     * Ten values, 2131820863 to 2131820872, lie unused between phone_number_format_incorrect and
     * plase_selected.
     */
    public static final int plase_selected = 2131820873;
    public static final int please_fill_in_the_phone_number = 2131820874;
    public static final int preference_setting = 2131820875;
    public static final int privacy_policy = 2131820876;
    /**
     * 2131820877 is skipped between privacy_policy and protocol. From here to the end of the class
     * the values are consecutive again.
     */
    public static final int protocol = 2131820878;
    public static final int really_cancel = 2131820879;
    public static final int recharge_fail = 2131820880;
    public static final int recharge_success = 2131820881;
    public static final int recycle = 2131820882;
    public static final int refresh = 2131820883;
    public static final int renewals = 2131820884;
    public static final int report_loading_failure_hint_2 = 2131820885;
    public static final int residue = 2131820886;
    /**
     * return is a reserved word in Java, so a field with that spelling cannot be declared, and the
     * trailing underscore is what makes this name legal.
     */
    public static final int return_ = 2131820887;
    public static final int right_eye = 2131820888;
    public static final int rmb = 2131820889;
    public static final int save = 2131820890;
    public static final int save_img = 2131820891;
    public static final int save_img_failure_hint = 2131820892;
    public static final int save_img_success_hint = 2131820893;
    public static final int schedule_address = 2131820894;
    public static final int schedule_description = 2131820895;
    public static final int schedule_details = 2131820896;
    public static final int schedule_invite = 2131820897;
    public static final int schedule_recycle = 2131820898;
    public static final int schedule_share = 2131820899;
    public static final int schedule_title = 2131820900;
    public static final int schedule_user_one = 2131820901;
    public static final int search = 2131820902;
    public static final int search_location = 2131820903;
    public static final int search_menu_title = 2131820904;
    public static final int sel_address = 2131820905;
    public static final int select_city = 2131820906;
    public static final int send_code = 2131820907;
    public static final int send_wx_applet = 2131820908;
    public static final int setting_ = 2131820909;
    public static final int seven = 2131820910;
    public static final int sex = 2131820911;
    public static final int share = 2131820912;
    public static final int share_code_help = 2131820913;
    public static final int share_copy_link = 2131820914;
    public static final int share_report_hint = 2131820915;
    public static final int share_success_hint = 2131820916;
    public static final int sharing_failure = 2131820917;
    public static final int sharing_success = 2131820918;
    public static final int show_home_news = 2131820919;
    public static final int six = 2131820920;
    public static final int stars_info_failure = 2131820921;
    public static final int start_hepan = 2131820922;
    public static final int statement_content = 2131820923;
    public static final int statement_title = 2131820924;
    public static final int status_bar_notification_info_overflow = 2131820925;
    public static final int text_length = 2131820926;
    public static final int the_report_has_been_completed = 2131820927;
    public static final int three = 2131820928;
    public static final int three_login_hint = 2131820929;
    public static final int time = 2131820930;
    public static final int timezone = 2131820931;
    public static final int two = 2131820932;
    /**
     * The ucrop_ fields occupy eight consecutive values, 2131820933 to 2131820940, so ucrop_crop +
     * 7 equals ucrop_scale.
     */
    public static final int ucrop_crop = 2131820933;
    public static final int ucrop_error_input_data_is_absent = 2131820934;
    public static final int ucrop_label_edit_photo = 2131820935;
    public static final int ucrop_label_original = 2131820936;
    public static final int ucrop_menu_crop = 2131820937;
    public static final int ucrop_mutate_exception_hint = 2131820938;
    public static final int ucrop_rotate = 2131820939;
    public static final int ucrop_scale = 2131820940;
    public static final int unknown = 2131820941;
    public static final int unlocaked = 2131820942;
    public static final int unlock_fail = 2131820943;
    public static final int unlock_now = 2131820944;
    public static final int unlock_success = 2131820945;
    public static final int use_list = 2131820946;
    public static final int username = 2131820947;
    public static final int verification_code_cannot_be_empty = 2131820948;
    public static final int version_update = 2131820949;
    public static final int view = 2131820950;
    public static final int view_all = 2131820951;
    public static final int waring = 2131820952;
    public static final int warm_prom_hint = 2131820953;
    public static final int warm_prompt = 2131820954;
    public static final int warm_prompt_content = 2131820955;
    public static final int wechar = 2131820956;
    public static final int wechar_pay = 2131820957;
    public static final int withdraw_from = 2131820958;
    public static final int women = 2131820959;
    public static final int work_with_others = 2131820960;
    public static final int wx_hy = 2131820961;
    public static final int wx_pyq = 2131820962;
    public static final int xl_wb = 2131820963;
    public static final int year = 2131820964;
    public static final int yes_cancel = 2131820965;
    public static final int yester_day = 2131820966;
    /**
     * This is the last and largest value, 2131820967. Every value here sits below
     * Integer.MAX_VALUE, 2147483647, by at least 2147483647 - 2131820967 = 15662680. Adding an
     * offset of that size or more to one of these ints wraps around to a negative number.
     */
    public static final int zero_m = 2131820967;
}
