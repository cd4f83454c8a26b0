/*
 * Draws a RippleButton's progress bar from each animated x value. The bar runs from the inner
 * padding to that x, and is emptied while the button is rippling. Once x reaches the right inner
 * edge, rippling is set and the button's ripple animatorSet is started.
 */
package com.bratato.divination.home.widget;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final RippleButton button;

    ProgressUpdateListener(RippleButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float aValue = (float) animation.getAnimatedValue();
        // Example: width 300 and horizontalPadding 20 clamp an animated 290 to 280 and switch the
        // button to rippling.
        if (aValue >= button.width - button.horizontalPadding) {
            aValue = button.width - button.horizontalPadding;

            button.rippling = true;
            if (button.animatorSet != null) {
                button.animatorSet.start();
            }

        }

        if (button.rippling) {
            button.progressRect.set(0, 0, 0, 0);
        } else {
            button.progressRect.set(
                    button.horizontalPadding,
                    button.verticalPadding,
                    aValue,
                    button.height - button.verticalPadding
            );
        }

        button.invalidate();
    }
}
