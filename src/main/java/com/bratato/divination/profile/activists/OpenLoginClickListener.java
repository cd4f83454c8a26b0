/*
 * Click listener that opens the login route through Router. OrderListCallback attaches it to the
 * button of a failure dialog with code -3.
 */
package com.bratato.divination.profile.activists;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.router.Router;
import com.bratato.divination.common.router.RouterPaths;

class OpenLoginClickListener extends SafeClickListener {
  final OrderListCallback owner;

  OpenLoginClickListener(OrderListCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onSafeClick(View v) {
    Router.navigate(RouterPaths.loginPath);
  }
}
