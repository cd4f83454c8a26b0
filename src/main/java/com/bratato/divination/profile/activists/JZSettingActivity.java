/*
 * Drives the settings screen. It shows the version name, cache size and cached city, and routes
 * taps to address management, account settings, an update check or a cache-clear prompt. The
 * version comparison picks the server field divination or divination_google according to
 * ServerFlags.useDomesticHost. It runs in two places: in initData, where it only toggles
 * pointView, and on the version tap, where it chooses between an up-to-date dialog and a download
 * offer. initData creates the ApkDownloader that onDestroy unregisters. onResume finishes the
 * screen when no login token is stored.
 */
package com.bratato.divination.profile.activists;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bratato.divination.common.base.BaseTitleActivity;
import com.bratato.divination.common.config.InitManager;
import com.bratato.divination.common.config.ServerFlags;
import com.bratato.divination.common.database.entity.JZAddressEntity;
import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.download.ApkDownloader;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.router.Router;
import com.bratato.divination.common.spi.ITCAgent;
import com.bratato.divination.common.spi.JZServiceLoaderEx;
import com.bratato.divination.common.util.AppDataUtils;
import com.bratato.divination.common.util.AppUtils;
import com.bratato.divination.common.util.CacheUtils;
import com.bratato.divination.res.Layouts;
import com.bratato.divination.res.StringResources;
import com.bratato.divination.res.ViewIds;

import java.util.Locale;

@Route(path = "/profile/setting_")
public class JZSettingActivity extends BaseTitleActivity implements View.OnClickListener {

    private TextView versionNameView;
    TextView cacheView;
    private TextView addressView;
    private ImageView pointView;

    private LinearLayout addressManagerLayout;
    private LinearLayout accountSettingLayout;
    private LinearLayout currentVersionLayout;
    private LinearLayout clearCacheLayout;

    /**
     * Created in initData, and onDestroy calls unregisterReceiver on it.
     */
    ApkDownloader updater;

    @Override
    public int getLayoutId() {
        return Layouts.activity_setting;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public void initViews() {
        versionNameView = findViewById(ViewIds.version_name_tv);
        cacheView = findViewById(ViewIds.cache_tv);
        addressView = findViewById(ViewIds.address_str);
        pointView = findViewById(ViewIds.point_view);

        addressManagerLayout = findViewById(ViewIds.address_manager_layout);
        accountSettingLayout = findViewById(ViewIds.account_setting_layout);
        currentVersionLayout = findViewById(ViewIds.current_version_layout);
        clearCacheLayout = findViewById(ViewIds.clear_cache_layout);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.address_manager_layout) {
            // Logs a click event through the ITCAgent service, loaded at click time, before
            // navigating.
            JZServiceLoaderEx.load(ITCAgent.class).onEvent(this, "click_setting", "current_city");

            Router.navigate("/profile/addressManager");
        } else if (id == ViewIds.account_setting_layout) {
            // Account settings pass through the login check, while address management navigates
            // directly.
            Router.navigateWithLoginCheck("/profile/userInfo");
        } else if (id == ViewIds.current_version_layout) {
            ApkDownloader.checkVersion(this, update -> {
                // A null result, or a local version code at or above the server code for the
                // active host, counts as current. For example, local 120 against server 120 shows
                // the up-to-date box, while local 119 offers the download.
                if (update == null || AppUtils.getVersionCode() >= (ServerFlags.useDomesticHost ? update.divination : update.divination_google)) {
                    JZMsgBoxEntity msgBox = new JZMsgBoxEntity("赞，当前已是最新版了。", "face_16");
                    DialogHelper.showMessageBox(this, msgBox, new DialogHelper.DialogButton("嗯！", new UpdateHintClickListener(this)));
                } else {
                    JZMsgBoxEntity msgBox = new JZMsgBoxEntity("发现新版本，是否立即下载？", "face_19");
                    // The download label embeds the size string from the same host-dependent field
                    // pair, formatted with Locale.CHINA. Each button has its own listener.
                    DialogHelper.showMessageBox(this, msgBox,
                            new DialogHelper.DialogButton(String.format(Locale.CHINA, "立即下载（%s）", ServerFlags.useDomesticHost ? update.divination_size : update.divination_google_size), new DownloadUpdateClickListener(this)),
                            new DialogHelper.DialogButton("取消", new CancelUpdateClickListener(this)));
                }
            });
        } else if (id == ViewIds.clear_cache_layout) {
            // Clearing happens only in ClearCacheClickListener, and the cancel button carries no
            // listener.
            JZMsgBoxEntity msgBox = new JZMsgBoxEntity("是否要清除缓存？", "face_0");
            DialogHelper.showMessageBox(this, msgBox,
                    new DialogHelper.DialogButton("确定", new ClearCacheClickListener(this)),
                    new DialogHelper.DialogButton("取消", null));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the receiver held by the downloader created in initData.
        updater.unregisterReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();

        String token = AppDataUtils.getToken(this);
        // A null or empty token finishes the activity, but the address update below still runs
        // during this call.
        if (TextUtils.isEmpty(token)) {
            finish();
        }

        JZAddressEntity address = InitManager.cachedAddress;
        // The city is written only when an address is cached and its city is non-null. Otherwise
        // the previous text stays.
        if (address != null && address.city != null) {
            addressView.setText(address.city);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        versionNameView.setText(AppUtils.getVersionName());

        // A failure reading the cache size is printed and leaves cacheView unchanged, so the rest
        // of initData still runs.
        try {
            String size = CacheUtils.getCacheSize(this);
            cacheView.setText(size);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Built with the app name and an in-progress message; onDestroy later unregisters its
        // receiver.
        updater = new ApkDownloader(this, getString(StringResources.app_name), "正在下载中……");

        // A silent check on open: no dialog is shown, only pointView visibility changes. A null
        // result leaves it as laid out.
        ApkDownloader.checkVersion(this, update -> {
            if (update == null) {
                return;
            }
            if (ServerFlags.useDomesticHost) {
                // pointView is hidden when the local code is at or above the server code, e.g. 120
                // against 118, and shown when it is below, e.g. 117 against 118.
                pointView.setVisibility(AppUtils.getVersionCode() >= update.divination ? View.GONE : View.VISIBLE);
            } else {
                pointView.setVisibility(AppUtils.getVersionCode() >= update.divination_google ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void initListeners() {
        addressManagerLayout.setOnClickListener(this);
        accountSettingLayout.setOnClickListener(this);
        currentVersionLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
    }
}
