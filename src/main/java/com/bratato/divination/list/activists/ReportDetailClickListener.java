/*
 * Click action for the payment success box. It opens the report route for the activity's selected
 * report with request code 273, so returning reloads the list.
 */
package com.bratato.divination.list.activists;

import android.os.Bundle;
import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.router.Router;

class ReportDetailClickListener extends SafeClickListener {
    final JZDivinationListActivity activity;

    ReportDetailClickListener(JZDivinationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        // The selection is read at click time, not when the listener was built; a cleared
        // selection makes the click do nothing.
        if (activity.selectedReport == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("report_id", activity.selectedReport.id);
        bundle.putBoolean("author", activity.selectedReport.is_author);
        Router.navigateForResult(activity, "/home/divinationReport", bundle, 273);
    }
}
