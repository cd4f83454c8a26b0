/*
 * View ids as int constants, each the same value as the R.id field of the same name, so they work
 * anywhere an R.id would, such as findViewById. A lookup with one of these only finds a view when
 * the inflated layout declares that id, and returns null otherwise.
 */
package com.bratato.divination.res;

import com.bratato.divination.R;

public final class ViewIds {
    public static final int version_name_tv = R.id.version_name_tv;
    public static final int cache_tv = R.id.cache_tv;
    public static final int address_str = R.id.address_str;
    public static final int point_view = R.id.point_view;
    public static final int address_manager_layout = R.id.address_manager_layout;
    public static final int account_setting_layout = R.id.account_setting_layout;
    public static final int current_version_layout = R.id.current_version_layout;
    public static final int clear_cache_layout = R.id.clear_cache_layout;
    public static final int normal_layout = R.id.normal_layout;
    public static final int google_layout = R.id.google_layout;
    /**
     * avatar_img and nickname_view are different ids from menu_avatar_img and menu_nickname_view
     * in resources.ViewIds, so each lookup must use the one its layout declares.
     */
    public static final int avatar_img = R.id.avatar_img;
    public static final int nickname_view = R.id.nickname_view;
    public static final int phone_bind_txt = R.id.phone_bind_txt;
    public static final int wechar_bind_txt = R.id.wechar_bind_txt;
    public static final int phone_layout = R.id.phone_layout;
    public static final int wechar_layout = R.id.wechar_layout;
    public static final int logout_btn = R.id.logout_btn;
    public static final int protocol_tv = R.id.protocol_tv;
    public static final int privacy_policy_tv = R.id.privacy_policy_tv;
    public static final int logoff_btn = R.id.logoff_btn;
    public static final int apply_logoff_btn = R.id.apply_logoff_btn;
    public static final int agree_protocol_layout = R.id.agree_protocol_layout;
    public static final int agree_protocol_img = R.id.agree_protocol_img;
    public static final int special_hint_view = R.id.special_hint_view;
}
