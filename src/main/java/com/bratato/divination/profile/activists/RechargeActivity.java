/*
 * Shows a recharge screen with six fixed price tiers, the current coin balance and the balance
 * after buying the chosen tier. The selected tier lives in payParam.money; each tier click sets it
 * and redraws the tiers and balance text through refreshLevelSelection. initData fetches the
 * balance from the payment service, and the confirm button starts payment with request code 1,
 * whose outcome comes back through onActivityResult as a message box.
 */
package com.bratato.divination.profile.activists;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bratato.divination.common.base.BaseActivity;
import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.pay.FreeUserPayStrategy;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.spi.ITCAgent;
import com.bratato.divination.common.spi.JZServiceLoaderEx;
import com.bratato.divination.common.util.JsonUtils;
import com.bratato.divination.common.util.Logger;
import com.bratato.divination.common.util.StatusBarUtils;
import com.bratato.divination.common.widget.JZHighlightButton;
import com.bratato.divination.res.ColorRes;
import com.bratato.divination.res.IdRes;
import com.bratato.divination.res.LayoutRes;
import com.bratato.divination.res.StringResources;
import com.bratato.payment.PaymentService;
import com.bratato.payment.PaymentServiceFactory;
import com.bratato.payment.model.PayData;
import com.bratato.payment.model.PaymentModel;

import java.util.Locale;

@Route(path = "/profile/recharge")
public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    private AppCompatImageView closeIv;
    private AppCompatTextView selectedText;
    private AppCompatTextView beforeBalance;
    private AppCompatTextView afterBalance;
    private JZHighlightButton confirmPayButton;
    private LinearLayoutCompat rootLayout;

    /**
     * Tiers 1 to 3 use LinearLayoutCompat and tiers 4 to 6 FrameLayout; each tier has a clickable
     * layout, a coin label and a money label.
     */
    private LinearLayoutCompat level1Layout;
    private AppCompatTextView level1Coin;
    private AppCompatTextView level1Money;

    private LinearLayoutCompat level2Layout;
    private AppCompatTextView level2Coin;
    private AppCompatTextView level2Money;

    private LinearLayoutCompat level3Layout;
    private AppCompatTextView level3Coin;
    private AppCompatTextView level3Money;

    private FrameLayout level4Layout;
    private AppCompatTextView level4Coin;
    private AppCompatTextView level4Money;

    private FrameLayout level5Layout;
    private AppCompatTextView level5Coin;
    private AppCompatTextView level5Money;

    private FrameLayout level6Layout;
    private AppCompatTextView level6Coin;
    private AppCompatTextView level6Money;

    /**
     * Created in initData and null before it, so queryBalance and startPay need initData to have
     * run.
     */
    private PaymentService paymentService = null;

    /**
     * Raw balance from the payment service, kept at 0 until the query succeeds; the display
     * divides it by 100 with integer division.
     */
    private int balance = 0;
    /**
     * Single parameter object reused for every payment; money holds the selected tier's price and
     * drives both the labels and startPay.
     */
    private final PayData.Param payParam = new PayData.Param();

    /**
     * Writes the current balance and the projected balance after buying the selected tier.
     * Example: a balance of 250 shows 2 before; with the 108 tier the after text is 120 + 2 = 122.
     */
    private void updateBalanceText() {
        StringBuilder stringBuilder = new StringBuilder(String.valueOf(balance / 100)).append(" 元寳");
        beforeBalance.setText(stringBuilder);
        int money = payParam.money, coin = 0;
        // The three cheaper tiers add coins equal to the price; 108, 198 and 328 add 120, 240 and
        // 480, matching the bonuses of 12, 42 and 152 in the summary text. Any other price leaves
        // coin at 0.
        switch (money) {
            case 6:
                coin = 6 + balance / 100;
                break;
            case 18:
                coin = 18 + balance / 100;
                break;
            case 40:
                coin = 40 + balance / 100;
                break;
            case 108:
                coin = 120 + balance / 100;
                break;
            case 198:
                coin = 240 + balance / 100;
                break;
            case 328:
                coin = 480 + balance / 100;
                break;
        }
        afterBalance.setText(String.format(Locale.CHINA, "%d 元寳", coin));
    }

    @SuppressLint("SetTextI18n")
    private void refreshLevelSelection() {
        int themeCoinColor = getResources().getColor(ColorRes.co_333);
        int hintCoinColor = getResources().getColor(ColorRes.co_80);
        // All six tiers are reset to unselected with default colors first, so the tier chosen
        // before loses its highlight before the new one is set.
        level1Layout.setSelected(false);
        level2Layout.setSelected(false);
        level3Layout.setSelected(false);
        level4Layout.setSelected(false);
        level5Layout.setSelected(false);
        level6Layout.setSelected(false);

        level1Coin.setTextColor(themeCoinColor);
        level2Coin.setTextColor(themeCoinColor);
        level3Coin.setTextColor(themeCoinColor);
        level4Coin.setTextColor(themeCoinColor);
        level5Coin.setTextColor(themeCoinColor);
        level6Coin.setTextColor(themeCoinColor);

        level1Money.setTextColor(hintCoinColor);
        level2Money.setTextColor(hintCoinColor);
        level3Money.setTextColor(hintCoinColor);
        level4Money.setTextColor(hintCoinColor);
        level5Money.setTextColor(hintCoinColor);
        level6Money.setTextColor(hintCoinColor);

        updateBalanceText();

        // Marks the chosen tier selected, gives its coin label the highlight color resource and
        // its money label opaque black, and writes the price into the summary line, with the bonus
        // for the three larger tiers. A price outside the six cases leaves every tier unselected.
        switch (payParam.money) {
            case 6:
                selectedText.setText("已选： ¥ " + 6);
                level1Layout.setSelected(true);
                level1Coin.setTextColor(getResources().getColor(ColorRes.co_f44336));
                level1Money.setTextColor(0xFF000000);
                break;
            case 18:
                selectedText.setText("已选： ¥ " + 18);
                level2Layout.setSelected(true);
                level2Coin.setTextColor(getResources().getColor(ColorRes.co_f44336));
                level2Money.setTextColor(0xFF000000);
                break;
            case 40:
                selectedText.setText("已选： ¥ " + 40);
                level3Layout.setSelected(true);
                level3Coin.setTextColor(getResources().getColor(ColorRes.co_f44336));
                level3Money.setTextColor(0xFF000000);
                break;
            case 108:
                selectedText.setText("已选： ¥ " + 108 + " 送 12 套餐");
                level4Layout.setSelected(true);
                level4Coin.setTextColor(getResources().getColor(ColorRes.co_f44336));
                level4Money.setTextColor(0xFF000000);
                break;
            case 198:
                selectedText.setText("已选： ¥ " + 198 + " 送 42 套餐");
                level5Layout.setSelected(true);
                level5Coin.setTextColor(getResources().getColor(ColorRes.co_f44336));
                level5Money.setTextColor(0xFF000000);
                break;
            case 328:
                selectedText.setText("已选： ¥ " + 328 + " 送 152 套餐");
                level6Layout.setSelected(true);
                level6Coin.setTextColor(getResources().getColor(ColorRes.co_f44336));
                level6Money.setTextColor(0xFF000000);
                break;
        }
    }

    @Override
    public void initData(Bundle bundle) {
        StatusBarUtils.setTranslucent(this, true);
        // With a translucent status bar the content would draw under it, so the root gets extra
        // top padding equal to the status bar height.
        rootLayout.setPadding(
                rootLayout.getPaddingLeft(),
                rootLayout.getPaddingTop() + StatusBarUtils.getStatusBarHeight(this),
                rootLayout.getPaddingRight(),
                rootLayout.getPaddingBottom());
        paymentService = PaymentServiceFactory.create();
        // Defaults to the 6 tier with a FreeUserPayStrategy, so the screen opens with a selection
        // and payParam is complete before any confirm click.
        payParam.money = 6;
        payParam.paymentStrategy = new FreeUserPayStrategy();

        // First drawn with balance 0; the query below redraws the balance text once it succeeds.
        refreshLevelSelection();

        PayData.Param param = new PayData.Param();
        // Result code 1 means success with a PaymentModel as data; any other code treats the
        // string form of data as JSON for a message box.
        paymentService.queryBalance(param, (code, data) -> {
            if (code.intValue() == 1) {
                PaymentModel payModel = (PaymentModel) data;
                balance = payModel.balance;
                updateBalanceText();
            } else {
                String text = data.toString();
                JZMsgBoxEntity jzMsgBoxEntity = JsonUtils.fromJson(text, JZMsgBoxEntity.class);
                DialogHelper.showMessageBox(this, jzMsgBoxEntity);
            }
        });
    }

    @Override
    public void initListeners() {
        closeIv.setOnClickListener(this);
        confirmPayButton.setOnClickListener(this);
        level1Layout.setOnClickListener(this);
        level2Layout.setOnClickListener(this);
        level3Layout.setOnClickListener(this);
        level4Layout.setOnClickListener(this);
        level5Layout.setOnClickListener(this);
        level6Layout.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_recharge;
    }

    @Override
    public void initViews() {
        closeIv = findViewById(IdRes.close_iv);
        selectedText = findViewById(IdRes.text_selected);
        beforeBalance = findViewById(IdRes.before_balance);
        afterBalance = findViewById(IdRes.after_balance);
        confirmPayButton = findViewById(IdRes.confirm_pay_btn);
        rootLayout = findViewById(IdRes.root_layout);
        level1Layout = findViewById(IdRes.level_1_layout);
        level1Coin = findViewById(IdRes.level_1_coin);
        level1Money = findViewById(IdRes.level_1_money);
        level2Layout = findViewById(IdRes.level_2_layout);
        level2Coin = findViewById(IdRes.level_2_coin);
        level2Money = findViewById(IdRes.level_2_money);
        level3Layout = findViewById(IdRes.level_3_layout);
        level3Coin = findViewById(IdRes.level_3_coin);
        level3Money = findViewById(IdRes.level_3_money);
        level4Layout = findViewById(IdRes.level_4_layout);
        level4Coin = findViewById(IdRes.level_4_coin);
        level4Money = findViewById(IdRes.level_4_money);
        level5Layout = findViewById(IdRes.level_5_layout);
        level5Coin = findViewById(IdRes.level_5_coin);
        level5Money = findViewById(IdRes.level_5_money);
        level6Layout = findViewById(IdRes.level_6_layout);
        level6Coin = findViewById(IdRes.level_6_coin);
        level6Money = findViewById(IdRes.level_6_money);
    }

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == 1) {
            PayData.Result result = (PayData.Result) data.getSerializableExtra("payResult");
            if (result != null) {
                JZMsgBoxEntity jzMsgBoxEntity = new JZMsgBoxEntity(getString(StringResources.recharge_success), "face_1");
                // Code 0 shows nothing, 1 is success and any other code is failure. Both of the
                // latter show the msgbox JSON from the result when it parses, otherwise a default
                // message built from a string resource and a face name.
                switch (result.code) {
                    case 0:
                        break;
                    case 1: // 支付成功
                        JZMsgBoxEntity confirm = JsonUtils.fromJson(result.msgbox, JZMsgBoxEntity.class);
                        if (confirm == null) confirm = jzMsgBoxEntity;
                        DialogHelper.showMessageBox(this, confirm, new DialogHelper.DialogButton("确定", new FinishClickListener(this)));
                        break;
                    default: // 支付失败
                        JZMsgBoxEntity fail = JsonUtils.fromJson(result.msgbox, JZMsgBoxEntity.class);
                        if (fail == null) fail = new JZMsgBoxEntity(getString(StringResources.recharge_fail), "face_5");
                        DialogHelper.showMessageBox(this, fail);
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.close_iv) {
            JZServiceLoaderEx.load(ITCAgent.class).onEvent(this, "click_pay_center", "关闭");
            Logger.logDebug("CoinPayActivity back");
            // 关闭支付选档页面
            finish();
        } else if (id == IdRes.confirm_pay_btn) {
            JZServiceLoaderEx.load(ITCAgent.class).onEvent(this, "click_pay_center", "确认充值");
            // Request code 1 ties this call to the branch in onActivityResult.
            paymentService.startPay(this, payParam, 1);
        } else if (id == IdRes.level_1_layout) {
            JZServiceLoaderEx.load(ITCAgent.class).onEvent(this, "click_pay_center", "level_money_6");
            payParam.money = 6;
            refreshLevelSelection();
        } else if (id == IdRes.level_2_layout) {
            JZServiceLoaderEx.load(ITCAgent.class).onEvent(this, "click_pay_center", "level_money_18");
            payParam.money = 18;
            refreshLevelSelection();
        } else if (id == IdRes.level_3_layout) {
            JZServiceLoaderEx.load(ITCAgent.class).onEvent(this, "click_pay_center", "level_money_40");
            payParam.money = 40;
            refreshLevelSelection();
        } else if (id == IdRes.level_4_layout) {
            JZServiceLoaderEx.load(ITCAgent.class).onEvent(this, "click_pay_center", "level_money_108");
            payParam.money = 108;
            refreshLevelSelection();
        } else if (id == IdRes.level_5_layout) {
            JZServiceLoaderEx.load(ITCAgent.class).onEvent(this, "click_pay_center", "level_money_198");
            payParam.money = 198;
            refreshLevelSelection();
        } else if (id == IdRes.level_6_layout) {
            JZServiceLoaderEx.load(ITCAgent.class).onEvent(this, "click_pay_center", "level_money_328");
            payParam.money = 328;
            refreshLevelSelection();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateBalanceText();
    }
}
