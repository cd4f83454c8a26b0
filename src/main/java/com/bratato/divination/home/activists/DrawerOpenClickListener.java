/*
 * Forwards any click on its view to the home activity's toggleMenu, so the activity decides what
 * the toggle does.
 */
package com.bratato.divination.home.activists;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;

class DrawerOpenClickListener extends SafeClickListener {

    final JZDivinationHomeActivity activity;

    DrawerOpenClickListener(JZDivinationHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        activity.toggleMenu();
    }
}
