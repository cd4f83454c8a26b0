/*
 * Shows order records on two ViewPager2 pages, switched by two radio buttons. initData creates a
 * BalancePresenter and posts loadBalance. The presenter replies through updateUI with code 0 and a
 * list in args[0], which becomes the pager adapter, and only then is the page callback registered.
 * Radio clicks and swipes both pass through selectPage, which acts only where the radio group and
 * pager disagree, so the two stop calling each other once they match.
 */
package com.bratato.divination.list.activists;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bratato.divination.common.base.BaseTitleActivity;
import com.bratato.divination.module.R;
import com.bratato.divination.adapter.OrderPagerAdapter;
import com.bratato.divination.order.presenter.BalanceLoader;
import com.bratato.divination.order.presenter.BalancePresenter;

import java.util.List;

@Route(path = "/list/orderList")
public class JZOrderListActivity extends BaseTitleActivity implements View.OnClickListener {

    private RadioGroup menuGroup;

    private RadioButton payListButton, coinListButton;

    private ViewPager2 viewPager;

    /**
     * One instance is kept so that onDestroy unregisters the same object that updateUI registered.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeListener = new PageChangeCallback(this);

    private BalanceLoader balanceLoader;

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "订单记录";
    }

    @Override
    public void initListeners() {
        payListButton.setOnClickListener(this);
        coinListButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initViews() {
        menuGroup = findViewById(R.id.menu_rg);
        viewPager = findViewById(R.id.view_pager2);
        payListButton = findViewById(R.id.pay_list_rb);
        coinListButton = findViewById(R.id.coin_list_rb);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.pay_list_rb) {
            selectPage(0);
        } else if (id == R.id.coin_list_rb) {
            selectPage(1);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewPager.unregisterOnPageChangeCallback(pageChangeListener);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        balanceLoader = new BalancePresenter(this);
        viewPager.post(() -> {
            balanceLoader.loadBalance();
        });
    }

    // Keeps the radio buttons and the pager on the same page
    void selectPage(int position) {
        // Positions other than 0 and 1 leave the radio group as it is and are then rejected by the
        // bounds check below.
        switch (position) {
            case 0:
                if (menuGroup.getCheckedRadioButtonId() != R.id.pay_list_rb) {
                    menuGroup.check(R.id.pay_list_rb);
                }
                break;
            case 1:
                if (menuGroup.getCheckedRadioButtonId() != R.id.coin_list_rb) {
                    menuGroup.check(R.id.coin_list_rb);
                }
                break;
        }

        // Clicking the second button calls selectPage(1); the pager moves to 1 and its callback
        // calls selectPage(1) again, where both checks already match, so the calls stop. Before an
        // adapter exists, only the radio group changes.
        if (viewPager.getAdapter() != null
                && position >= 0
                && position < viewPager.getAdapter().getItemCount()
                && position != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void updateUI(int what, Object object, Object... args) {
        super.updateUI(what, object, args);
        if (what == 0) {

            // what 0 carries the order lists in args[0]. The pager adapter is built from it, and
            // page syncing starts only after that.
            List orderGroups = (List) args[0];
            OrderPagerAdapter adapter = new OrderPagerAdapter(this, orderGroups);
            viewPager.setAdapter(adapter);
            viewPager.registerOnPageChangeCallback(pageChangeListener);

        }
    }


}
