/*
 * Title-bar back button for JZWebActivity: if the WebView has earlier history it steps back one
 * page, otherwise the activity is removed from ActivityStack and finished.
 */
package com.bratato.divination.common;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.util.ActivityStack;

class BackClickListener extends SafeClickListener {
    @Override
    public void onSafeClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
            return;
        }
        ActivityStack.getInstance().removeActivity(activity);
        activity.finish();
    }

    BackClickListener(JZWebActivity jzWebActivity) {
        super();
        this.activity = jzWebActivity;
    }

    final JZWebActivity activity;
}
