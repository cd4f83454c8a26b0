/*
 * Forwards each page selection to JZOrderListActivity.selectPage, so the radio buttons follow
 * swipes.
 */
package com.bratato.divination.list.activists;

import androidx.viewpager2.widget.ViewPager2;

class PageChangeCallback extends ViewPager2.OnPageChangeCallback {

    final JZOrderListActivity activity;

    PageChangeCallback(JZOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        activity.selectPage(position);
    }
}
