/*
 * Holds view ids from R under the same names. Each value is the id assigned at build time, so the
 * constants stay in step with the layouts that declare them.
 */
package com.bratato.divination.module;

import com.bratato.divination.R;

public final class IdResources {
    public static final int recy_view = R.id.recy_view;
    public static final int add_view = R.id.add_view;
    public static final int edit_content = R.id.edit_content;
    public static final int txt_content_length = R.id.txt_content_length;
    public static final int contact_edit = R.id.contact_edit;
    public static final int phone_edit = R.id.phone_edit;
    public static final int code_edit = R.id.code_edit;
    public static final int send_code = R.id.send_code;
    public static final int submit_btn = R.id.submit_btn;
}
