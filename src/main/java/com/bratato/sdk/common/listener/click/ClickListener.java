/*
 * Adapts a view click into ClickHandler.onAction with the action id fixed at construction, so one
 * handler can serve several views and tell them apart by id.
 */
package com.bratato.sdk.common.listener.click;

import android.view.View;

public final class ClickListener implements android.view.View.OnClickListener {
    final ClickHandler handler;
    final int actionId;

    public ClickListener(ClickHandler handler, int actionId) {
        this.handler = handler;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View view) {
        handler.onAction(actionId, view);
    }

    public interface ClickHandler {
        void onAction(int actionId, android.view.View view);
    }
}
