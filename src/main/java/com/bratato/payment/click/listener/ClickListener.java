/*
 * Adapts View.OnClickListener to ClickHandler: each instance keeps a fixed index and, on a click,
 * passes that index along with the clicked view, so one handler can tell several views apart.
 */
package com.bratato.payment.click.listener;

import android.view.View;

/**
 * 点击Listener
 */

public final class ClickListener implements View.OnClickListener {

    public interface ClickHandler {
        void onItemClick(int viewIndex, View view);
    }

    final ClickHandler handler;

    final int index;

    public ClickListener(ClickHandler handler, int index) {
        this.handler = handler;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        this.handler.onItemClick(this.index, v);
    }
}
