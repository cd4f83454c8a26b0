/*
 * Runs the payment screen. onCreate reads the pay parameters and asks the presenter for the
 * balance, and showMethods then builds one row per usable method. A confirm press sends the
 * selected method to pay, which goes createPay, then method.pay, then queryPay, and ends in
 * finishWithResult. The Google method ends through onResult instead. The methods list and the
 * children of buttonsLayout are kept in the same order, and the row click handler depends on that.
 */
package com.bratato.payment.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bratato.payment.PaymentManager;
import com.bratato.payment.PaymentMethod;
import com.bratato.payment.PaymentResources;
import com.bratato.payment.R;
import com.bratato.payment.callback.ResultCallback;
import com.bratato.payment.databinding.PaymentBinding;
import com.bratato.payment.font.TypefaceUtil;
import com.bratato.payment.model.PayData;
import com.bratato.payment.model.PaymentModel;
import com.bratato.payment.presenter.PaymentPresenter;
import com.bratato.payment.presenter.PaymentPresenterImpl;
import com.bratato.payment.strategy.DefaultPaymentStrategy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The payment screen (action com.jz.sdk.payment.pay). It takes extra "payParam", lets the user pick
 * one of the registered methods, pays along the presenter's path and finishes with extra
 * "payResult".
 */
public class PaymentActivity extends AppCompatActivity implements ResultCallback {

    private PaymentBinding binding;
    private PaymentPresenter presenter;
    /**
     * Never null after onCreate, which puts in a default Param and a DefaultPaymentStrategy when
     * the extra or its strategy is missing.
     */
    private PayData.Param param;
    /**
     * Index i here is the row at child i of buttonsLayout; showMethods rebuilds both together, so
     * they must never be changed separately.
     */
    private final List<PaymentMethod> methods = new ArrayList<>();

    /**
     * Set as the binding's view model in onCreate, so the layout can reach these handlers.
     */
    public class ClickProxy {
        public void onClose() {
            // Reports code 0 with no message through the same payResult path a payment uses.
            finishWithResult(0, null);
        }

        public void onConfirm() {
            PaymentMethod method = null;
            // There is no break, so the last selected method would win; showMethods and the row
            // clicks leave exactly one method selected.
            for (PaymentMethod m : methods) {
                if (m.isSelected()) {
                    method = m;
                }
            }
            // Nothing is listed yet (the balance answer has not come back, or no method
            // qualified), so the press is ignored.
            if (method == null) {
                return;
            }
            pay(method);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before the layout is inflated by setContentView below.
        new TypefaceUtil().applyFont(this, PaymentManager.getInstance().getTextStyle().getTypeface());
        super.onCreate(savedInstanceState);
        // getSerializableExtra gives null when the caller sent no payParam.
        param = (PayData.Param) getIntent().getSerializableExtra("payParam");
        if (param == null) {
            param = new PayData.Param();
        }
        if (param.paymentStrategy == null) {
            param.paymentStrategy = new DefaultPaymentStrategy();
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment);
        binding.setViewModel(new ClickProxy());
        binding.moneyText.setText(String.valueOf(param.money));
        binding.unitText.setText("元");
        presenter = new PaymentPresenterImpl(this);
        presenter.getBalance(param, (code, data) -> {
            // Code 1 means the balance came back; any other code lists the methods as if the
            // balance were 0.
            int balance = code == 1 ? ((PaymentModel) data).balance : 0;
            showMethods(balance);
        });
    }

    /**
     * Every registered method is listed but the coin one, which only a strategy that pays with coins
     * offers. Its row then shows the balance, and with enough coins and enoughVisibleAll false it is
     * the only row.
     */
    private void showMethods(int balance) {
        boolean coinPay = param.paymentStrategy.coinPay();
        // Integer division truncates: a balance of 1999 with money 20 gives 19 >= 20, false; 2000
        // gives true.
        boolean enough = balance / 100 >= param.money;
        // Cleared so a later call does not add duplicate entries.
        methods.clear();
        for (PaymentMethod method : PaymentManager.getInstance().getPaymentMethods().values()) {
            boolean coin = "CoinPay".equals(method.getKey());
            if (coin && !coinPay) {
                continue;
            }
            if (!coin && coinPay && enough && !param.paymentStrategy.enoughVisibleAll()) {
                continue;
            }
            // methods.isEmpty() is true only before the first add, so the first listed method is
            // selected and every other one is cleared. This matters because the method objects
            // come from PaymentManager and may still carry an earlier selection.
            method.setSelected(methods.isEmpty());
            methods.add(method);
        }
        // Old rows go so that child i matches methods.get(i) again.
        binding.buttonsLayout.removeAllViews();
        for (PaymentMethod method : methods) {
            String name = method.getName();
            if (coinPay && "CoinPay".equals(method.getKey())) {
                // Shows whole units only: a balance of 2550 appears as 25.
                name = name + "（余额 " + balance / 100 + "）";
            }
            binding.buttonsLayout.addView(methodRow(method, name));
        }
    }

    private View methodRow(PaymentMethod method, String name) {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp in pixels: at density 2.0 this is 24 px, so the icon and the check mark are 48 px
        // squares.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        ImageView icon = new ImageView(this);
        icon.setImageResource(method.getIcon());
        row.addView(icon, new LinearLayout.LayoutParams(padding * 2, padding * 2));
        TextView text = new TextView(this);
        text.setText(name);
        text.setPadding(padding, 0, padding, 0);
        // Width 0 with weight 1 lets the name take all the width the icon and mark leave.
        row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        ImageView check = new ImageView(this);
        // The check mark is the row's third child (index 2), and the click handler finds it by
        // that position.
        check.setImageResource(method.isSelected() ? PaymentResources.payment_method_check : PaymentResources.payment_method_uncheck);
        row.addView(check, new LinearLayout.LayoutParams(padding * 2, padding * 2));
        row.setOnClickListener(v -> {
            for (int i = 0; i < methods.size(); i++) {
                PaymentMethod m = methods.get(i);
                m.setSelected(m == method);
                // Relies on the layout built above: child i is the row for methods.get(i), and
                // child 2 of that row is its mark.
                ImageView mark = (ImageView) ((LinearLayout) binding.buttonsLayout.getChildAt(i)).getChildAt(2);
                mark.setImageResource(m == method ? PaymentResources.payment_method_check : PaymentResources.payment_method_uncheck);
            }
        });
        return row;
    }

    private void pay(PaymentMethod method) {
        presenter.createPay(param, method, (code, data) -> {
            if (code != 1) {
                // A failed order ends the screen with -1 and whatever the presenter returned as
                // data.
                finishWithResult(-1, data);
                return;
            }
            method.pay(this, data);
            // The Google method answers through onResult once the billing flow ends.
            if ("GooglePay".equals(method.getKey())) {
                return;
            }
            // The query's code and data become the screen's result directly.
            presenter.queryPay(param, method, this::finishWithResult);
        });
    }

    /**
     * The Google method's answer: 0 when the pay check passed, anything else failed.
     */
    @Override
    public void onResult(int code, String message) {
        if (code == 0) {
            JSONObject box = null;
            try {
                // A message that is not JSON, or that has no msg_box object, leaves box null; the
                // payment still reports 1, just with no message box.
                box = new JSONObject(message).optJSONObject("msg_box");
            } catch (Exception ignored) {
            }
            finishWithResult(1, box == null ? null : box.toString());
        } else {
            finishWithResult(-1, message);
        }
    }

    private void finishWithResult(int code, String msgbox) {
        Intent data = new Intent();
        data.putExtra("payResult", new PayData.Result(code, msgbox));
        // The activity result is RESULT_OK for every outcome (1, 0, -1 or the query's code), so
        // callers must read the code inside payResult.
        setResult(RESULT_OK, data);
        finish();
    }
}
