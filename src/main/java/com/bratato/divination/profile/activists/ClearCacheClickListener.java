/*
 * Click handler that starts cache clearing from the settings screen. It shows the activity's
 * loading indicator, then hands a ClearCacheTask, which reaches the activity back through this
 * listener, to ThreadUtils.execute.
 */
package com.bratato.divination.profile.activists;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.util.ThreadUtils;

class ClearCacheClickListener extends SafeClickListener {
    final JZSettingActivity activity;

    ClearCacheClickListener(JZSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        // Shown before the task starts. ClearCacheTask.onResult dismisses it, whatever the
        // result.
        this.activity.showLoading();
        ThreadUtils.execute(new ClearCacheTask(this));
    }
}
