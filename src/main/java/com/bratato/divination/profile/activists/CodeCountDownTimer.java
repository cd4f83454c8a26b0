/*
 * Drives the send-code label on the phone-binding screen: each tick marks the activity as counting
 * and shows whole seconds left, and finishing clears counting and restores the send_code text.
 */
package com.bratato.divination.profile.activists;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

import com.bratato.divination.res.StringResources;

class CodeCountDownTimer extends CountDownTimer {

    final JZBindPhoneActivity activity;

    CodeCountDownTimer(JZBindPhoneActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.counting = false;
        activity.sendCodeView.setText(activity.getString(StringResources.send_code));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {
        activity.counting = true;
        // Integer division truncates, so 59500 ms left shows as 59s.
        activity.sendCodeView.setText(millisUntilFinished / 1000 + "s");
    }
}
