/*
 * Turns the report list JSON into entities in compute and applies them in onResult. A non-empty
 * result goes to the adapter and shows the list, while anything else shows the empty-state layout.
 * It reaches into the activity's package-private fields, so those must be initialised by initData
 * before the task runs.
 */
package com.bratato.divination.list.activists;

import android.view.View;

import com.bratato.divination.common.util.JsonUtils;
import com.bratato.divination.common.util.ThreadUtils;
import com.bratato.divination.list.model.JZDivinationReportListEntity;

import java.util.List;

class ReportLoadTask extends ThreadUtils.Task<List<JZDivinationReportListEntity>> {
    final JZDivinationListActivity activity;
    final String jsonData;

    ReportLoadTask(JZDivinationListActivity activity, String jsonData) {
        this.activity = activity;
        this.jsonData = jsonData;
    }

    @Override
    protected List<JZDivinationReportListEntity> compute() {
        return JsonUtils.parseList(jsonData, JZDivinationReportListEntity.class);
    }

    @Override
    protected void onResult(List<JZDivinationReportListEntity> data) {
        // A null or empty result only swaps visibility; the adapter keeps whatever list it held
        // before.
        if (data != null && data.size() > 0) {
            activity.reportAdapter.submitList(data);
            activity.noContentLayout.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
        } else {
            activity.noContentLayout.setVisibility(View.VISIBLE);
            activity.recyclerView.setVisibility(View.GONE);
        }
    }
}
