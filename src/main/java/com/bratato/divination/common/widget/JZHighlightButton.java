/*
 * Button whose background lightens while pressed; only touch handling is changed, and every event
 * still reaches the normal button handling, so clicks work as usual.
 */
package com.bratato.divination.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 点击时会高亮显示
 */

public class JZHighlightButton extends AppCompatButton {

    
    public JZHighlightButton(Context context) {
        super(context);
    }

    public JZHighlightButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JZHighlightButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Lightens the background on press and clears it on release or cancel. Other actions leave the
     * filter as is.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable background = getBackground();
        // No tint is applied when the view is disabled or has no background, so a disabled button
        // gives no press feedback.
        if (background != null && isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Gray in SCREEN mode brightens the background drawable rather than darkening
                    // it; clearColorFilter on release removes the effect.
                    background.setColorFilter(Color.GRAY, PorterDuff.Mode.SCREEN);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    background.clearColorFilter();
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
