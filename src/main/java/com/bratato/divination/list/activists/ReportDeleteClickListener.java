/*
 * Click action for the delete confirmation: asks the list activity's presenter to delete the
 * report captured when the dialog was built, passing its id and author flag.
 */
package com.bratato.divination.list.activists;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.list.model.JZDivinationReportListEntity;

class ReportDeleteClickListener extends SafeClickListener {
    final JZDivinationListActivity activity;
    final JZDivinationReportListEntity report;

    ReportDeleteClickListener(JZDivinationListActivity activity, JZDivinationReportListEntity report) {
        this.activity = activity;
        this.report = report;
    }

    @Override
    public void onSafeClick(View v) {
        activity.reportPresenter.deleteReport(report.id, report.is_author);
    }
}
