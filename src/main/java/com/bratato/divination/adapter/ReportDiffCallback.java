/*
 * Tells AsyncListDiffer how to compare old and new report lists. Both checks delegate to the
 * entity's equals, so whatever equals compares decides both whether two entries are the same
 * report and whether its row must be rebound.
 */
package com.bratato.divination.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.bratato.divination.list.model.JZDivinationReportListEntity;

/**
 * DiffUtil 回调
 */
class ReportDiffCallback extends DiffUtil.ItemCallback<JZDivinationReportListEntity> {

    final ReportListAdapter adapter;

    ReportDiffCallback(ReportListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean areItemsTheSame(JZDivinationReportListEntity oldItem,
                                   JZDivinationReportListEntity newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(JZDivinationReportListEntity oldItem,
                                      JZDivinationReportListEntity newItem) {
        return oldItem.equals(newItem);
    }
}
