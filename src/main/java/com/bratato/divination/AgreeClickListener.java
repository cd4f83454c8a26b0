/*
 * Handles the agree button of the protocol dialog. It finishes the deferred SDK setup, records
 * consent, opens the home route and closes the splash activity.
 */
package com.bratato.divination;

import android.view.View;

import com.bratato.divination.common.base.BaseApplication;
import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.router.Router;
import com.bratato.divination.common.util.PrefsStore;

class AgreeClickListener extends SafeClickListener {
    final JZSplashActivity activity;

    AgreeClickListener(JZSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        BaseApplication.instance.initDelayedSdk();
        // Stores the same key JZSplashActivity reads, so later launches skip the dialog.
        PrefsStore.putValue(activity, "allowProtocol", true);
        Router.navigate("/home/main");
        activity.finish();

    }
}
