/*
 * Shows the user's reports in a swipeable list and turns taps into opening, unlocking or deleting
 * a report. initData builds the presenter and adapter and posts the first loadReports; the
 * presenter replies through updateUI with code 1 and a JSON string, which ReportLoadTask parses
 * and hands to the adapter. A tap reaches accept, which stores selectedReport. A paid report then
 * opens, and an unpaid one starts a coin payment whose outcome comes back to onActivityResult
 * under REQUEST_DETAIL. finish always returns RESULT_OK with error extras, so errorMessage must be
 * set before finishing for a message to reach the caller.
 */
package com.bratato.divination.list.activists;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bratato.divination.common.base.BaseActivity;
import com.bratato.divination.common.callback.Callback;
import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.pay.CoinPayStrategy;
import com.bratato.divination.common.router.Router;
import com.bratato.divination.common.spi.ITCAgent;
import com.bratato.divination.common.spi.JZServiceLoaderEx;
import com.bratato.divination.common.util.JsonUtils;
import com.bratato.divination.common.util.Logger;
import com.bratato.divination.common.util.StatusBarUtils;
import com.bratato.divination.common.util.ThreadUtils;
import com.bratato.divination.common.widget.JZSwipeItemLayout;
import com.bratato.divination.list.model.JZDivinationReportListEntity;
import com.bratato.divination.module.R;
import com.bratato.divination.adapter.ReportListAdapter;
import com.bratato.divination.order.presenter.ReportActions;
import com.bratato.divination.order.presenter.ReportPresenter;
import com.bratato.payment.PaymentServiceFactory;
import com.bratato.payment.model.PayData;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/list/divinationList")
public class JZDivinationListActivity extends BaseActivity implements View.OnClickListener, Callback, ReportListAdapter.OnDeleteClickListener {

    private LinearLayout rootLayout;

    /**
     * Package-private so ReportLoadTask can swap it with the list when the result is empty.
     */
    FrameLayout noContentLayout;

    RecyclerView recyclerView;


    /**
     * Also read by ReportDeleteClickListener, so it must be set before any delete dialog is
     * confirmed.
     */
    ReportActions reportPresenter;

    /**
     * Passed to the payment service as the request code and matched again in onActivityResult.
     */
    static final int REQUEST_DETAIL = 546;
    private Button backButton;

    /**
     * Stays null unless a load fails, so leaving with the back button returns a null error_msg
     * extra.
     */
    private String errorMessage;

    ReportListAdapter reportAdapter;
    /**
     * Overwritten on every tap, including with null; ReportDetailClickListener reads it later,
     * when the success dialog is confirmed.
     */
    JZDivinationReportListEntity selectedReport;

    @Override
    public void handleMessage(int what, Object message) {
        // Every message, whatever its code, sets the error text and closes the screen.
        errorMessage = "诶？网络似乎断开了";
        finish();
    }

    @Override
    public void updateUI(int what, Object object, Object... args) {
        super.updateUI(what, object, args);

        // Only code 1 carrying a String is handled here; other codes stop after the base class.
        if (what == 1 && object instanceof String) {
            String reportList = (String) object;

            if (!TextUtils.isEmpty(reportList)) {
                ReportLoadTask task = new ReportLoadTask(this, reportList);
                ThreadUtils.execute(task);
            } else {
                // An empty string counts as a failed load and closes the screen with the error
                // text.
                errorMessage = "诶？网络似乎断开了";
                finish();
            }
        }
    }

    @Override
    public void accept(Object item) {
        // The adapter's items are cast to report entities, so any other item type throws
        // ClassCastException here.
        handleReportEntity((JZDivinationReportListEntity) item);
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.back_btn);
        recyclerView = findViewById(R.id.recycler_view);
        noContentLayout = findViewById(R.id.no_content_layout);
        rootLayout = findViewById(R.id.root_layout);
    }

    @Override
    public void finish() {
        // Always report back an error description to the caller
        Intent intent = new Intent();
        intent.putExtra("error_msg", errorMessage);
        intent.putExtra("error_btn", "再试一次");
        intent.putExtra("error_type", "list");
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed returns, including an abandoned payment, leave the list unchanged.
        if (resultCode!= RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // 273 is the request code used to open the report page from handleReportEntity and
            // ReportDetailClickListener.
            case 273:
                // Returned from the report page: reload the list
                reportPresenter.loadReports();
                break;
            case REQUEST_DETAIL:

                PayData.Result payResult = (PayData.Result) data.getSerializableExtra("payResult");
                if (payResult == null) {
                    return;
                }
                // Code 1 shows a success box whose button opens the selected report; code 0 shows
                // nothing; any other code shows a failure box with no button.
                if (payResult.code == 1) {
                    JZMsgBoxEntity msgBoxEntity = JsonUtils.fromJson(payResult.msgbox, JZMsgBoxEntity.class);
                    // Falls back to a fixed message when payResult.msgbox yields no entity.
                    if (msgBoxEntity == null) {
                        msgBoxEntity = new JZMsgBoxEntity("支付成功。", "face_0");
                    }
                    DialogHelper.showMessageBox(this,
                            msgBoxEntity,
                            new DialogHelper.DialogButton("确定", new ReportDetailClickListener(this))
                    );
                } else if (payResult.code != 0) {
                    Logger.logDebug("支付失败");
                    JZMsgBoxEntity msgBoxEntity = JsonUtils.fromJson(payResult.msgbox, JZMsgBoxEntity.class);
                    if (msgBoxEntity == null) {
                        msgBoxEntity = new JZMsgBoxEntity("支付失败。", "face_0");
                    }
                    DialogHelper.showMessageBox(this,
                            msgBoxEntity
                    );
                }

                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_btn) {
            finish();
        }
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_divination_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.setImmersive(this, true);
        // Adds the status bar height to the top padding so content sits below the immersive status
        // bar.
        rootLayout.setPadding(rootLayout.getPaddingLeft(),
                rootLayout.getPaddingTop() + StatusBarUtils.getStatusBarHeight(this),
                rootLayout.getPaddingRight(),
                rootLayout.getPaddingBottom());

        reportPresenter = new ReportPresenter(this);
        reportAdapter = new ReportListAdapter(this);
        reportAdapter.setItemClickListener(this);
        reportAdapter.setDeleteListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new JZSwipeItemLayout.SwipeItemDecoration(this));
        recyclerView.setAdapter(reportAdapter);
        // Posting defers the first load until after the RecyclerView's setup has been queued.
        recyclerView.post(() -> reportPresenter.loadReports());

    }

    public void handleReportEntity(JZDivinationReportListEntity entity) {
        selectedReport = entity;
        if (selectedReport == null) {
            return;
        }

        // A paid report with update set opens through the presenter, and a paid one without it
        // opens the report route. An unpaid report logs an event and starts a payment.
        if (entity.pay) {
            if (entity.update) {
                reportPresenter.openReport(entity.id, entity.is_author);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("report_id", entity.id);
                bundle.putBoolean("author", entity.is_author);
                Router.navigateForResult(this, "/home/divinationReport", bundle, 273);
            }
        } else {
            JZServiceLoaderEx.load(ITCAgent.class).onEvent(this, "baogao_list_btn_unlock");

            // The order map carries the same id and author flag as the route bundle, plus the
            // report type.
            Map<String, Object> order = new HashMap<>();
            order.put("report_id", entity.id);
            order.put("report_type", entity.report_type);
            order.put("author", entity.is_author);

            PayData.Param param = new PayData.Param();
            param.money = 6;
            param.order = order;
            param.paymentStrategy = new CoinPayStrategy();
            // The result comes back to onActivityResult under REQUEST_DETAIL.
            PaymentServiceFactory.create()
                    .pay(this, param, REQUEST_DETAIL);
        }
    }

    @Override
    public void onDeleteClick(JZDivinationReportListEntity report) {
        // Only the confirm button deletes; the cancel button has a null listener and just closes
        // the dialog.
        DialogHelper.showMessageBox(this,
                new JZMsgBoxEntity("确认永久删除报告？", "face_5"),
                new DialogHelper.DialogButton("确定", new ReportDeleteClickListener(this, report)),
                new DialogHelper.DialogButton("取消", null)
        );
    }
}
