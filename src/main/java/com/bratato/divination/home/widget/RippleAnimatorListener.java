package com.bratato.divination.home.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.bratato.divination.common.util.Logger;

/**
 * Both cancel and end reset the three ripple rects to the background bounds. Only a normal end
 * clears rippling and reports onProgressCompile; the end the platform calls after a cancel does
 * neither.
 */
class RippleAnimatorListener extends AnimatorListenerAdapter {

    final RippleButton button;

    RippleAnimatorListener(RippleButton button) {
        this.button = button;
    }

    private boolean canceled;

    @Override
    public void onAnimationStart(Animator animation) {
        canceled = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Logger.logDebug("取消");
        canceled = true;
        button.rippleRect1.set(button.backgroundRect);
        button.rippleRect2.set(button.backgroundRect);
        button.rippleRect3.set(button.backgroundRect);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Logger.logDebug("结束");
        if (canceled) return;
        // Cleared before the callback, so the button already reads as idle when the listener runs.
        button.rippling = false;

        button.rippleRect1.set(button.backgroundRect);
        button.rippleRect2.set(button.backgroundRect);
        button.rippleRect3.set(button.backgroundRect);

        if (button.progressCompileListener != null) {
            button.progressCompileListener.onProgressCompile(button);
        }
    }
}
