/*
 * Base data-binding class for the payment screen. It exposes the laid-out views to callers as
 * public fields and keeps the click proxy that receives close and confirm taps. The concrete
 * subclass finds the views and implements setViewModel.
 */
package com.bratato.payment.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.bratato.payment.view.PaymentActivity;
import com.bratato.sdk.common.widget.HighlightButton;

public abstract class PaymentBinding extends ViewDataBinding {

    public final LinearLayout buttonsLayout;

    public final FrameLayout frameLayout;

    public final AppCompatTextView moneyText;

    public final HighlightButton payButton;

    public final AppCompatTextView unitText;

    /**
     * The subclass reads this click target at the moment of each tap, so while it is null, taps on
     * close and pay do nothing.
     */
    protected PaymentActivity.ClickProxy mViewModel;

    protected PaymentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout buttonsLayout, AppCompatTextView moneyText, HighlightButton payButton, FrameLayout frameLayout, AppCompatTextView unitText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonsLayout = buttonsLayout;
        this.moneyText = moneyText;
        this.payButton = payButton;
        this.frameLayout = frameLayout;
        this.unitText = unitText;
    }

    public abstract void setViewModel(PaymentActivity.ClickProxy viewModel);
}
