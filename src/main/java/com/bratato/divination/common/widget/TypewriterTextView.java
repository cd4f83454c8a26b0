package com.bratato.divination.common.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that types its text one character at a time and tells a listener when the text is
 * complete.
 */
public class TypewriterTextView extends AppCompatTextView {

    public interface OnFinishListener {
        void onFinish();
    }

    private static final long CHAR_DELAY_MS = 60;
    private static final int HIGHLIGHT_COLOR = 0xFFFFDE00;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable typer = this::typeNext;
    private OnFinishListener onFinishListener;
    private CharSequence typingText = "";
    private int typedCount;
    private Integer normalColor;

    public TypewriterTextView(Context context) {
        super(context);
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.onFinishListener = listener;
    }

    /**
     * Sets the text to type from its first character. With clear the shown text is emptied at
     * once; otherwise it stays until the first character is typed.
     */
    public TypewriterTextView setTypingText(CharSequence text, boolean clear) {
        handler.removeCallbacks(typer);
        restoreColor();
        typingText = text == null ? "" : text;
        typedCount = 0;
        if (clear) setText("");
        return this;
    }

    public TypewriterTextView startTyping() {
        handler.removeCallbacks(typer);
        handler.postDelayed(typer, CHAR_DELAY_MS);
        return this;
    }

    /**
     * Shows text typed (typed true, the finish listener is told at the end) or at once.
     */
    public TypewriterTextView showText(CharSequence text, boolean typed) {
        if (typed) {
            return setTypingText(text, true).startTyping();
        }
        handler.removeCallbacks(typer);
        restoreColor();
        typingText = text == null ? "" : text;
        typedCount = typingText.length();
        setText(typingText);
        return this;
    }

    /**
     * Shows the current text in the highlight colour until the next text is set.
     */
    public TypewriterTextView highlight() {
        if (normalColor == null) normalColor = getCurrentTextColor();
        setTextColor(HIGHLIGHT_COLOR);
        return this;
    }

    private void restoreColor() {
        if (normalColor != null) {
            setTextColor(normalColor);
            normalColor = null;
        }
    }

    private void typeNext() {
        if (typedCount < typingText.length()) {
            typedCount++;
            setText(typingText.subSequence(0, typedCount));
            handler.postDelayed(typer, CHAR_DELAY_MS);
        } else if (onFinishListener != null) {
            onFinishListener.onFinish();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(typer);
        super.onDetachedFromWindow();
    }
}
