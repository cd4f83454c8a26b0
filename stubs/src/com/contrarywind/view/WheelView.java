// Stand-in for contrarywind's WheelView (the library isn't served): shows the item above, the
// selected item and the item below; a tap turns the wheel one item on and reports the selection.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int currentItem;
    private boolean cyclic;
    private int itemsVisible = 3;
    private float lineSpacing = 2f;
    private int colorCenter = 0xFF000000;
    private int colorOut = 0xFF999999;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint divider = new Paint();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(14f);
        // A tap steps to the next item, wrapping to the first when cyclic and otherwise staying on
        // the last, then reports it. The real wheel is turned by dragging and flinging.
        setOnClickListener(v -> {
            int count = count();
            if (count == 0) {
                return;
            }
            int next = currentItem + 1;
            if (next >= count) {
                next = cyclic ? 0 : count - 1;
            }
            currentItem = next;
            invalidate();
            if (listener != null) {
                listener.onItemSelected(currentItem);
            }
        });
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        if (currentItem >= count()) {
            currentItem = 0;
        }
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setItemsVisible(int visible) {
        itemsVisible = visible;
        requestLayout();
    }

    public void setDividerColor(int color) {
        divider.setColor(color);
    }

    public void setTextColorCenter(int color) {
        colorCenter = color;
    }

    public void setTextColorOut(int color) {
        colorOut = color;
    }

    public void setTextSize(float sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacing = multiplier;
        requestLayout();
    }

    private float itemHeight() {
        return paint.getTextSize() * lineSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * itemsVisible);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float h = itemHeight();
        float top = (getHeight() - h) / 2f;
        canvas.drawLine(0, top, getWidth(), top, divider);
        canvas.drawLine(0, top + h, getWidth(), top + h, divider);
        for (int offset = -(itemsVisible / 2); offset <= itemsVisible / 2; offset++) {
            int index = currentItem + offset;
            if (cyclic && count > 0) {
                index = (index % count + count) % count;
            }
            if (index < 0 || index >= count) {
                continue;
            }
            paint.setColor(offset == 0 ? colorCenter : colorOut);
            float y = top + offset * h + h / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y, paint);
        }
    }
}
