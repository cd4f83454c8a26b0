/*
 * Drawer listener for the home screen that acts only while the drawer slides; the opened, closed
 * and state-change callbacks are empty.
 */
package com.bratato.divination.home.activists;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

class HomeDrawerListener implements DrawerLayout.DrawerListener {

	final JZDivinationHomeActivity activity;

	HomeDrawerListener(JZDivinationHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		// 滑动时把抽屉移到最上层
		activity.drawerLayout.bringChildToFront(drawerView);
		// bringChildToFront only reorders the children, so a layout request follows to make the
		// drawer layout apply the new order.
		activity.drawerLayout.requestLayout();
	}

	@Override
	public void onDrawerOpened(View drawerView) {

	}

	@Override
	public void onDrawerClosed(View drawerView) {

	}

	@Override
	public void onDrawerStateChanged(int newState) {

	}
}
