/*
 * Holds a report as a vertical list of child text views and starts fully transparent.
 * setPatternText stores the entity and, when it has lines, posts a ReportLinesTask run through
 * ThreadUtils, which reads linePattern from this view. onSizeChanged fires the registered listener
 * once, after the children match the lines, and then drops it.
 */
package com.bratato.divination.home.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.bratato.divination.common.util.ThreadUtils;
import com.bratato.divination.home.model.JZDivinationReportContentEntity;

import java.util.regex.Pattern;

public class JZDivinationReportTextView extends LinearLayoutCompat {


    public interface OnSizeChangeListener{
        void onSizeChanged(int w, int h);
    }

    private OnSizeChangeListener sizeChangeListener = null;

    private JZDivinationReportContentEntity content;

    public JZDivinationReportTextView(Context context) {
        super(context);
        init();
    }

    public JZDivinationReportTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JZDivinationReportTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayoutCompat.VERTICAL);
        // Starts invisible, and nothing in this class raises alpha again.
        setAlpha(0f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The listener fires only once the child count equals the stored entity's line count, so
        // size changes while the old children are still shown are ignored. Clearing it makes each
        // registration fire at most once.
        if (sizeChangeListener != null && content != null && content.lines != null && getChildCount() == content.lines.size()){
            sizeChangeListener.onSizeChanged(w, h);
            sizeChangeListener = null;
        }
    }

    public void setOnSizeChangeListener(OnSizeChangeListener listener){
        sizeChangeListener = listener;
    }

    /**
     * Matches the run of '!' and '>' characters at the start of a line, which may be empty. For
     * example, "!!>abc" gives "!!>". ReportLinesTask uses the match as its font_size key.
     */
    final Pattern linePattern = Pattern.compile("^[!>]*");

    /**
     * content is replaced even for a null or empty entity, but the old children then stay on
     * screen.
     */
    public void setPatternText(JZDivinationReportContentEntity entity) {
        content = entity;
        if (content != null && content.lines != null && content.lines.size() > 0) {
            // Line views are built by ReportLinesTask and replace the earlier lines in its onResult.
            post(() -> {
                ThreadUtils.execute(new ReportLinesTask(this, entity));
            });
        }

    }
}
