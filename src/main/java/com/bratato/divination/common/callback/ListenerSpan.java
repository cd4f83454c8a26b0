/*
 * Clickable text span that forwards clicks to a SafeClickListener and draws its link text without
 * an underline.
 */
package com.bratato.divination.common.callback;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ListenerSpan extends ClickableSpan {


    private final SafeClickListener listener;



    public ListenerSpan(SafeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {

        if(listener!=null){
            // Calling onSafeClick directly skips SafeClickListener's one-second throttle, so every
            // tap on the span reaches the listener.
            listener.onSafeClick(widget);
        }

    }

    @Override//设置文本超链接没有下划线
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
