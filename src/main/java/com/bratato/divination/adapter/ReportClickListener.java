/*
 * Forwards a click on a report row to the adapter's item callback with that row's report. The
 * callback is read from the adapter at click time, so replacing it later changes what existing
 * rows call.
 */
package com.bratato.divination.adapter;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.list.model.JZDivinationReportListEntity;

class ReportClickListener extends SafeClickListener {

    final ReportListAdapter adapter;
    final JZDivinationReportListEntity report;

    ReportClickListener(ReportListAdapter adapter, JZDivinationReportListEntity report) {
        this.adapter = adapter;
        this.report = report;
    }

    @Override
    public void onSafeClick(View view) {
        adapter.itemClickListener.accept(this.report);
    }
}
