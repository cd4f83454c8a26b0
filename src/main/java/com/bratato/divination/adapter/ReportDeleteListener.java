/*
 * Forwards a click on a row's delete button to the adapter's delete listener with the report bound
 * to that row. The listener is read from the adapter when the click happens, not when the row is
 * bound.
 */
package com.bratato.divination.adapter;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.list.model.JZDivinationReportListEntity;

class ReportDeleteListener extends SafeClickListener {

    final ReportListAdapter adapter;
    final JZDivinationReportListEntity report;

    ReportDeleteListener(ReportListAdapter adapter, JZDivinationReportListEntity report) {
        this.adapter = adapter;
        this.report = report;
    }

    @Override
    public void onSafeClick(View view) {
        adapter.deleteListener.onDeleteClick(this.report);
    }
}
