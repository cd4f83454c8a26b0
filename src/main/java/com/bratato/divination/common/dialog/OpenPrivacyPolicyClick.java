/*
 * Link action for the privacy-policy span: opens the "/common/web" route with a bundle holding the
 * page URL, the title and a tcAgent value, the last two both set to the privacy-policy title.
 */
package com.bratato.divination.common.dialog;

import android.os.Bundle;
import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.router.Router;

final class OpenPrivacyPolicyClick extends SafeClickListener {

    @Override
    public void onSafeClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://web.fortune-host.example/web/v4/privacyPolicyADDivination.html");
        bundle.putString("title", "隐私政策");
        bundle.putString("tcAgent", "隐私政策");
        Router.navigateWithBundle("/common/web", bundle);
    }
}
