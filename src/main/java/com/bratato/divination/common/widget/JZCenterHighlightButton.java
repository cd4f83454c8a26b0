/*
 * Button that centers its left drawable and text as one group and lightens its background while
 * pressed. onDraw shifts the canvas before the normal drawing, and onTouchEvent only adds a color
 * filter before the usual touch handling.
 */
package com.bratato.divination.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 带图标,点击时会高亮显示 <br/>
 * CompoundDrawable始终位于中心
 */

public class JZCenterHighlightButton extends AppCompatButton {


    public JZCenterHighlightButton(Context context) {
        super(context);
    }

    public JZCenterHighlightButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JZCenterHighlightButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the left compound drawable triggers centering; with none, drawing is left
        // unchanged.
        Drawable drawable = getCompoundDrawables()[0];
        if (drawable != null) {
            String buttonText = getText().toString();

            float textWidth = getPaint().measureText(buttonText);
            int drawablePadding = getCompoundDrawablePadding();
            int drawableWidth = drawable.getIntrinsicWidth();
            // For example, a 300-pixel view with 100 pixels of text, a 40-pixel icon and 10
            // padding gives a body of 150, so content shifts right by 75.
            float bodyWidth = textWidth + drawableWidth + drawablePadding;
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        }
        super.onDraw(canvas);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable background = getBackground();
        if (background != null && isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // SCREEN blending with gray lightens the background; the filter is cleared on
                    // release or cancel, and super still handles the click.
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
