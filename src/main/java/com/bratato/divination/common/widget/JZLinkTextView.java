/*
 * Text view that draws a one-pixel underline along its bottom edge after the normal text, in the
 * text paint's color, between the horizontal paddings.
 */
package com.bratato.divination.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 底部绘制下划线的文本
 */
public class JZLinkTextView extends AppCompatTextView {

    /**
     * 当前View的宽度
     */
    private int viewWidth;

    /**
     * 当前View的高度
     */
    private int viewHeight;

    public JZLinkTextView(Context context) {
        super(context);
    }

    public JZLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JZLinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Sizes come from onSizeChanged, so nothing is drawn before the first layout. For example,
        // width 200, paddings 10 and 10 and height 40 draw from x 10 to 190 at y 39.
        if (viewWidth > 0 && viewHeight > 0) {
            float strokeWidth = getPaint().getStrokeWidth();
            getPaint().setStrokeWidth(1);
            canvas.drawLine(getPaddingLeft(), viewHeight - 1, viewWidth - getPaddingRight(), viewHeight - 1, getPaint());
            // The stroke width is restored so later text drawing with the shared paint is
            // unaffected.
            getPaint().setStrokeWidth(strokeWidth);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }
}
