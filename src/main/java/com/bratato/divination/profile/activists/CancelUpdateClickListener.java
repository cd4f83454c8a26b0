/*
 * Click handler for cancelling the in-app update prompt; it only records a click_inner_update
 * analytics event labeled cancel through the loaded ITCAgent service and touches nothing else on
 * the settings screen.
 */
package com.bratato.divination.profile.activists;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.spi.ITCAgent;
import com.bratato.divination.common.spi.JZServiceLoaderEx;

class CancelUpdateClickListener extends SafeClickListener {

    final JZSettingActivity activity;

    CancelUpdateClickListener(JZSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        // 取消应用升级提示
        JZServiceLoaderEx.load(ITCAgent.class).onEvent(activity, "click_inner_update", "cancel");
    }
}
