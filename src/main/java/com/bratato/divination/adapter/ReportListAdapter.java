/*
 * Shows divination reports in a RecyclerView, with a status button, two gua names, and click and
 * delete actions on each row. Lists arrive through submitList, and AsyncListDiffer computes the
 * difference off the main thread before notifying this adapter. So getItemCount and
 * onBindViewHolder both read the differ's current list rather than a field of their own. Click
 * handling is split out: the two setters store callbacks that ReportClickListener and
 * ReportDeleteListener call through.
 */
package com.bratato.divination.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.bratato.divination.common.base.BaseView;
import com.bratato.divination.common.callback.Callback;
import com.bratato.divination.list.model.JZDivinationReportListEntity;
import com.bratato.divination.record.DivinationDrawables;
import com.bratato.divination.resources2.LayoutIds;
import com.bratato.divination.resources2.StringResources;
import com.bratato.divination.resources2.ViewIds;

import java.util.List;

/**
 * 报告单列表的 RecyclerView Adapter
 * 通过 AsyncListDiffer 计算列表差异并更新列表
 */
public class ReportListAdapter extends RecyclerView.Adapter<ReportListAdapter.ReportViewHolder> {

    private final LayoutInflater inflater;
    private final AsyncListDiffer<JZDivinationReportListEntity> differ;
    /**
     * ReportClickListener and ReportDeleteListener read these at click time; both stay null until
     * their setters are called.
     */
    public  Callback<JZDivinationReportListEntity> itemClickListener;
    OnDeleteClickListener deleteListener;
    private BaseView context;

    public ReportListAdapter(BaseView context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context.getActivity());
        ReportDiffCallback callback = new ReportDiffCallback(this);
        this.differ = new AsyncListDiffer<>(this, callback);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    /**
     * 提交新列表数据
     * 调用此方法时自动执行 DiffUtil 差异计算和列表更新
     */
    public void submitList(List<JZDivinationReportListEntity> list) {
        // A null list is ignored, so it never clears the rows; pass an empty list to empty the
        // adapter.
        if (list != null) {
            differ.submitList(list);
        }
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
        JZDivinationReportListEntity report = differ.getCurrentList().get(position);
        // Null entries in the submitted list are left unbound, so their rows keep whatever the
        // recycled holder last showed.
        if (report == null) {
            return;
        }

        holder.nameText.setText(report.name);
        holder.dateText.setText(report.date);

        // Reset first because holders are recycled; only the branches below that need the status
        // marker show it again.
        holder.updateStatusView.setVisibility(View.INVISIBLE);

        // Button states: unpaid shows a black lock button; paid but not complete shows the update
        // style with "计算中"; paid, complete and updated shows "更新"; paid and complete without
        // update shows the view string. The status marker is visible only in the two update-styled
        // cases.
        if (report.pay) {
            if (report.complete) {
                if (report.update) {
                    holder.updateStatusView.setVisibility(View.VISIBLE);

                    holder.buttonText.setTextColor(Color.WHITE);
                    holder.buttonText.setBackgroundResource(DivinationDrawables.dw_divination_list_update_btn);
                    holder.buttonText.setText("更新");
                }
                else {
                    holder.buttonText.setTextColor(Color.WHITE);
                    holder.buttonText.setBackgroundResource(DivinationDrawables.dw_divination_list_view_btn);
                    holder.buttonText.setText(StringResources.view);
                }
            }
            else {
                holder.updateStatusView.setVisibility(View.VISIBLE);

                holder.buttonText.setTextColor(Color.WHITE);
                holder.buttonText.setBackgroundResource(DivinationDrawables.dw_divination_list_update_btn);
                holder.buttonText.setText("计算中");
            }
        }
        else {
            holder.buttonText.setTextColor(Color.BLACK);
            holder.buttonText.setBackgroundResource(DivinationDrawables.dw_divination_list_lock_btn);
            holder.buttonText.setText(StringResources.lock);
        }

        // The placeholder is set before the real name, so an empty g_name_0 never leaves a
        // recycled row's old gua name.
        holder.gua1Text.setText("＊＊＊");
        if (!TextUtils.isEmpty(report.g_name_0)) {
            holder.gua1Text.setText(report.g_name_0);
        }

        holder.gua2Text.setText("＊＊＊");
        if (!TextUtils.isEmpty(report.g_name_1)) {
            holder.gua2Text.setText(report.g_name_1);
        }

        // A listener is attached only if one was set before this bind; rows bound without one keep
        // whatever listener their holder already had.
        if (itemClickListener != null) {
            holder.mainLayout.setOnClickListener(new ReportClickListener(this, report));
        }

        if (deleteListener != null) {
            holder.deleteButton.setOnClickListener(new ReportDeleteListener(this, report));
        }
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the inflater built once, in the constructor, from the BaseView's activity.
        View view = inflater.inflate(LayoutIds.item_divination_list, parent, false);
        return new ReportViewHolder(view);
    }

    public void setItemClickListener(Callback<JZDivinationReportListEntity> callback) {
        itemClickListener = callback;
    }

    public void setDeleteListener(OnDeleteClickListener listener) {
        deleteListener = listener;
    }


    public interface OnDeleteClickListener {
        void onDeleteClick(JZDivinationReportListEntity report);
    }

    /**
     * Looks up each row view once. updateStatusView stays private but is still reached from the
     * adapter's bind method, because the adapter is the enclosing class.
     */
    public static class ReportViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView nameText;
        public final AppCompatTextView dateText;
        public final AppCompatTextView gua1Text;
        public final AppCompatTextView gua2Text;
        public final AppCompatTextView buttonText;
        public final AppCompatTextView deleteButton;
        private final View updateStatusView;
        public LinearLayoutCompat mainLayout;

        public ReportViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(ViewIds.main_layout);
            nameText = itemView.findViewById(ViewIds.name_txt);
            dateText = itemView.findViewById(ViewIds.date_txt);
            gua1Text = itemView.findViewById(ViewIds.gua_1_txt);
            gua2Text = itemView.findViewById(ViewIds.gua_2_txt);
            buttonText = itemView.findViewById(ViewIds.btn_txt);
            deleteButton = itemView.findViewById(ViewIds.del_btn);
            updateStatusView = itemView.findViewById(ViewIds.update_status_view);
        }
    }
}
