/*
 * Click handler for the update hint; it only records a click_inner_update analytics event through
 * the loaded ITCAgent service, under the same category the cancel and download buttons use.
 */
package com.bratato.divination.profile.activists;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.spi.ITCAgent;
import com.bratato.divination.common.spi.JZServiceLoaderEx;

class UpdateHintClickListener extends SafeClickListener {
    final JZSettingActivity activity;

    UpdateHintClickListener(JZSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        // 应用升级提示
        JZServiceLoaderEx.load(ITCAgent.class).onEvent(activity, "click_inner_update", "嗯");
    }
}
