/*
 * Click listener base that passes a click on to onSafeClick only when more than 1000 ms have
 * passed since this instance last passed a click.
 */
package com.bratato.divination.common.callback;

import android.view.View;

public abstract class SafeClickListener implements View.OnClickListener {

    private long lastClickTime = 0L;


    @Override
    public void onClick(View v) {
        long nowTime = System.currentTimeMillis();
        // For example, a click at 5000 ms passes, one at 5800 is dropped and one at 6001 passes.
        // Dropped clicks do not move lastClickTime, and the starting value of 0 lets the first
        // click through.
        if (nowTime - lastClickTime > 1000) {
            lastClickTime = nowTime;
            onSafeClick(v);
        }
    }

    /**
     * 安全地点击
     */
    public abstract void onSafeClick(View v);


}
