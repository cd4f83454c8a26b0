/*
 * Splash screen that draws edge-to-edge, makes sure a selected address is cached, then routes on
 * the stored "allowProtocol" consent. With consent it opens the home route at once; without it, it
 * shows the protocol dialog, whose AgreeClickListener writes that key. The address work runs on a
 * background thread alongside this routing. InitManager.cachedAddress may therefore be filled only
 * after the splash has already navigated away.
 */
package com.bratato.divination;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.bratato.divination.common.base.BaseActivity;
import com.bratato.divination.common.config.InitManager;
import com.bratato.divination.common.database.DatabaseProvider;
import com.bratato.divination.common.database.dao.AddressDao;
import com.bratato.divination.common.database.entity.JZAddressEntity;
import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.router.Router;
import com.bratato.divination.common.util.PrefsStore;
import com.bratato.divination.common.util.ThreadUtils;

/**
 * @ Description: 启动页
 */
public class JZSplashActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            // Draw behind the status bar by dropping the top inset
            decorView.setOnApplyWindowInsetsListener((v, insets) -> {
                // The view applies its default handling first; only the top of the returned insets
                // is replaced, and left, right and bottom stay as they were.
                WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                return defaultInsets.replaceSystemWindowInsets(
                        defaultInsets.getSystemWindowInsetLeft(),
                        0,
                        defaultInsets.getSystemWindowInsetRight(),
                        defaultInsets.getSystemWindowInsetBottom());
            });

            // Requests a fresh insets pass so the new listener runs even if insets were already
            // dispatched.
            ViewCompat.requestApplyInsets(decorView);
            // A transparent status bar lets the layout show through the top area freed by the
            // zeroed inset.
            window.setStatusBarColor(ContextCompat.getColor(JZSplashActivity.this, android.R.color.transparent));
        }

        // Database access stays off the main thread; routing below does not wait for it.
        ThreadUtils.executeAsync(() -> {
            AddressDao dao = DatabaseProvider.getInstance().addressDao();
            long count = dao.getCount();
            // An empty table means no address was ever stored; the seed is marked selected so
            // findSelected(true) finds it on later launches.
            if (count == 0) {
                // First launch: seed a default selected address
                JZAddressEntity address = new JZAddressEntity();
                address.country = "中国";
                address.state = "北京市";
                address.city = "北京市";
                address.other = "朝阳区";
                address.lng = 116.4800033569336;
                address.lat = 39.90999984741211;
                address.timezone = 8;
                address.selected = true;
                dao.insert(address);

                // The new entity is cached directly, so no second query is needed.
                InitManager.cachedAddress = address;
            } else {
                // If rows exist but none is selected, cachedAddress keeps whatever value it
                // already held.
                JZAddressEntity address = dao.findSelected(true);
                if (address != null) {
                    InitManager.cachedAddress = address;
                }
            }
        });

        // Defaults to false when the key was never written, so a first launch shows the dialog.
        Boolean allow = (Boolean) PrefsStore.getValue(JZSplashActivity.this,
                "allowProtocol", false);
        // The null check guards the unboxing of the cast result.
        if (allow != null && allow) {
            Router.navigate("/home/main");
            finish();
        } else {
            // The listener gets this activity so it can finish it after consent.
            DialogHelper.showProtocolDialog(JZSplashActivity.this, new AgreeClickListener(this));
        }
    }

    @Override
    public void initListeners() {

    }
}
