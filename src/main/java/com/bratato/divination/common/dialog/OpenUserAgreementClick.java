/*
 * Link action for the user-agreement span: it routes to "/common/web" with the agreement page URL
 * and the same text for title and tcAgent.
 */
package com.bratato.divination.common.dialog;

import android.os.Bundle;
import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.router.Router;

final class OpenUserAgreementClick extends SafeClickListener {

    @Override
    public void onSafeClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://web.fortune-host.example/protocol.html");
        bundle.putString("title", "用户协议");
        bundle.putString("tcAgent", "用户协议");
        Router.navigateWithBundle("/common/web", bundle);
    }
}
