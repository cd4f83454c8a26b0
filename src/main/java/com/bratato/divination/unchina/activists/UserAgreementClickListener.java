/*
 * Opens the user agreement page when its span in the login screen's agreement text is tapped. It
 * routes to the /common/web screen with a Bundle that carries the page address under "url" and the
 * page title under "title".
 */
package com.bratato.divination.unchina.activists;

import android.os.Bundle;
import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.router.Router;

class UserAgreementClickListener extends SafeClickListener {
    final JZLoginActivity activity;

    UserAgreementClickListener(JZLoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        // 用户协议。
        Bundle bundle = new Bundle();
        // The two literals are joined at compile time into one address.
        bundle.putString("url","https://web.fortune.example/protocol" +
                ".html");
        bundle.putString("title","用户协议");

        Router.navigateWithBundle("/common/web",bundle);
    }
}
