/*
 * Text view that reveals its text one character at a time. setTextString shows the text and builds
 * a linear animator from 0 to its length; startFadeInAnimation runs it, each index hiding the
 * characters past it, and reaching the length calls finishListener if set.
 */
package com.bratato.divination.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

public class JZCTextView extends AppCompatTextView {

    @SuppressWarnings("unused")
    public JZCTextView(Context context) {
        this(context, null);
    }

    public JZCTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface AnimationFinishListener {
        void animationFinish();
    }

    private ValueAnimator animator;

    AnimationFinishListener finishListener;
    String text;
    int textLength = 0;
    int lastFrame = -1;

    private class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int frameIndex = (int) animation.getAnimatedValue();
            // The animator emits many updates per integer step; unchanged indexes are skipped so
            // the spans are rebuilt once per character.
            if (frameIndex == lastFrame) {
                return;
            }

            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // A fully transparent color keeps hidden characters laid out, so the visible text does
            // not shift as it grows.
            ForegroundColorSpan clear = new ForegroundColorSpan(0x00000000);
            builder.setSpan(clear, frameIndex, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            JZCTextView.super.setText(builder);

            lastFrame = frameIndex;

            if (frameIndex == textLength && finishListener != null) {
                finishListener.animationFinish();
            }
        }
    }

    private void initAnimation() {

        // Per-character delay in milliseconds falls as text grows: up to 8 characters 80, 9 to 14
        // 60, 15 to 30 50, longer 30; a 10-character text runs 600 ms, a 40-character one 1200 ms.
        int duration = 30;
        if (textLength < 15) {
            if (textLength <= 8) {
                duration = 80;
            } else {
                duration = 60;
            }
        } else if (textLength <= 30) {
            duration = 50;
        }

        animator = ValueAnimator.ofInt(0, textLength);
        animator.setDuration(duration * textLength);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new AnimationUpdateListener());
    }

    /**
     * Null text is ignored, keeping the previous text and animator. A fade-in still running for the
     * previous text is cancelled first, so its frames never span past the new text.
     */
    public JZCTextView setTextString(String text) {
        if (text != null) {
            if (animator != null) {
                animator.cancel();
            }
            this.textLength = text.length();
            this.text = text;

            // The length filter is replaced before setText, since TextView filters the text it
            // sets and an older, shorter limit would cut the new text.
            InputFilter inputFilter = new InputFilter.LengthFilter(text.length());

            this.setFilters(new InputFilter[]{inputFilter});

            super.setText(text);

            initAnimation();

        }

        return this;
    }

    public JZCTextView startFadeInAnimation() {
        if (animator != null) {
            // Resetting lastFrame ensures the first update, index 0, is drawn even when the last
            // run stopped at 0, as with empty text.
            lastFrame = -1;
            animator.start();
        }
        return this;
    }

}
