/*
 * Click handler that ends the user's session: it clears stored user data, opens the login route,
 * then closes the user info and logoff screens.
 */
package com.bratato.divination.profile.activists;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.router.RouterPaths;
import com.bratato.divination.common.router.Router;
import com.bratato.divination.common.util.ActivityStack;
import com.bratato.divination.common.util.AppDataUtils;

class LogoutClickListener extends SafeClickListener {

    final JZLogoffActivity activity;

    LogoutClickListener(JZLogoffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        // 清除用户信息
        AppDataUtils.clearUserSession();
        // 打开登录页
        Router.navigate(RouterPaths.loginPath);
        // 关闭用户信息页和注销页
        ActivityStack.getInstance().finishActivity(JZUserInfoActivity.class);
        // The logoff screen is finished both through the activity stack and directly through the
        // held reference below.
        ActivityStack.getInstance().finishActivity(JZLogoffActivity.class);
        activity.finish();
    }
}
