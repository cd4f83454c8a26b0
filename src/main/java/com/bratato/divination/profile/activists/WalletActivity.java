/*
 * Shows the wallet screen as a RecyclerView fed by a WalletAdapter, reloaded each time the screen
 * resumes. loadBalance shows a loading dialog and asks the payment service for the balance. On
 * success it posts a balance-list request whose callback receives this activity and the payment
 * model; on failure it closes the loader and shows the returned message box. initData must set
 * paymentService before onResume calls loadBalance.
 */
package com.bratato.divination.profile.activists;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bratato.divination.address.WalletAdapter;
import com.bratato.divination.common.base.BaseTitleActivity;
import com.bratato.divination.common.config.ApiUrls;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.net.HttpHelper;
import com.bratato.divination.common.net.RequestFactory;
import com.bratato.divination.common.util.JsonUtils;
import com.bratato.divination.common.util.ScreenUtils;
import com.bratato.divination.common.widget.MarginItemDecoration;
import com.bratato.divination.profile.model.MultiViewType;
import com.bratato.divination.res.IdRes;
import com.bratato.divination.res.LayoutRes;
import com.bratato.payment.PaymentService;
import com.bratato.payment.PaymentServiceFactory;
import com.bratato.payment.model.PayData;
import com.bratato.payment.model.PaymentModel;
import com.bratato.sdk.common.widget.LoadingFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的钱包页面
 */
@Route(path = "/profile/Wallet")
public class WalletActivity extends BaseTitleActivity {

    /**
     * Package-private, like items, so other classes in this package can reach them.
     */
    WalletAdapter adapter;
    private RecyclerView recyclerView;

    final List<MultiViewType> items = new ArrayList<>();

    public PaymentService paymentService;

    /**
     * One loader instance is reused for every load and shown at the start of loadBalance.
     */
    final LoadingFragment loadingFragment = LoadingFragment.create();

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_wallet;
    }

    @Override
    public void initViews() {
        recyclerView = findViewById(IdRes.recy_view);
    }

    public void loadBalance() {
        loadingFragment.show(this);
        // A fresh empty Param is sent each time; code 1 means success with a PaymentModel as data.
        paymentService.queryBalance(new PayData.Param(), (code, data) -> {
            if (code.intValue() == 1) {
                PaymentModel paymentModel = (PaymentModel) data;
                Map<String, Object> req = new HashMap<>();
                req.put("balance_type", "Android");
                String url = ApiUrls.balanceListUrl;
                // The request body is JSON with balance_type set to Android; this branch does not
                // dismiss the loader itself.
                HttpHelper.enqueue(RequestFactory.createPostRequestJson(url, req), new OrderListCallback(this, paymentModel));
            } else {
                // The string form of the failure data is parsed as a message box, and the loader
                // is dismissed before the dialog appears.
                String text = data.toString();
                JZMsgBoxEntity jzMsgBoxEntity = JsonUtils.fromJson(text, JZMsgBoxEntity.class);
                loadingFragment.dismiss();
                DialogHelper.showMessageBox(this, jzMsgBoxEntity);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to the screen fetches the balance and list again.
        loadBalance();
    }

    @Override
    public void initData(Bundle bundle) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        paymentService = PaymentServiceFactory.create();
        adapter = new WalletAdapter(this);
        recyclerView.setAdapter(adapter);
        // Item margins in pixels: 15dp top, left and right and 11dp bottom, passed under the keys
        // top, bottom, left and right.
        HashMap<String, Integer> spacing = new HashMap<>();
        int px = ScreenUtils.dp2px(this, 11.0F);
        int h = ScreenUtils.dp2px(this, 15.0F);
        spacing.put("top", h);
        spacing.put("bottom", px);
        spacing.put("left", h);
        spacing.put("right", h);
        recyclerView.addItemDecoration(new MarginItemDecoration(spacing));
    }

    @Override
    public void initListeners() {
    }

    @Override
    protected String getTitleText() {
        return "我的元寳";
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }
}
