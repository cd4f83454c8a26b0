/*
 * Drives the send-code label on JZLoginActivity while the verification-code wait runs. Each tick
 * sets countingDown and shows the whole seconds left; finishing clears the flag and restores the
 * send-code text.
 */
package com.bratato.divination.unchina.activists;

import android.os.CountDownTimer;

import com.bratato.divination.resources3.StringResources;

import java.util.Locale;

class CodeCountDownTimer extends CountDownTimer {
    final JZLoginActivity activity;

    CodeCountDownTimer(JZLoginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.countingDown = false;
        // 倒计时结束。
        this.activity.sendCodeView.setText(activity.getString(StringResources.send_code));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.activity.countingDown = true;
        // Integer division truncates, so 59,999 ms left shows as 59s and 999 ms shows as 0s.
        this.activity.sendCodeView.setText(String.format(Locale.CHINA, "%ds", (millisUntilFinished / 1000)));
    }
}
