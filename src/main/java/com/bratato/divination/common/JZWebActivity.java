/*
 * Shows a web page in a WebView built at runtime and configured from intent extras. initData reads
 * the extras, stops without a URL, builds and configures the view, installs WebPageClient and
 * WebProgressClient, and loads the page; the lifecycle overrides then pause, resume and tear down
 * that view. The webView, title, hideTitle and externalOpenAllowed fields are package-visible so
 * the helper clients and BackClickListener can read or change them. The title-bar back always
 * tries page history first, and hardware back does so only when goBack allows it.
 */
package com.bratato.divination.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bratato.divination.common.base.BaseApplication;
import com.bratato.divination.common.base.BaseTitleActivity;
import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.net.HttpHelper;
import com.bratato.divination.common.util.Logger;

@Route(path = "/common/web")
public class JZWebActivity extends BaseTitleActivity {
    @Override
    public int getLayoutId() {
        return LayoutRes.activity_web;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initViews() {
        contentContainer = findViewById(IdRes.base_content_stub_layout);
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    /**
     * Null until initData succeeds and again after onDestroy, which is why each lifecycle method
     * here checks it.
     */
    WebView webView;
    private FrameLayout contentContainer;
    private String url;
    String title;
    private String titlePic;
    private String tcAgent;
    private String digest;

    /**
     * Defaults when an extra is absent, or when there are no extras: back-key history navigation
     * on, JavaScript on, title shown, sharing off.
     */
    private boolean goBack = true;
    private boolean enableJs = true;
    boolean hideTitle;

    private boolean enableShare;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is detached from its parent and its clients are cleared before destroy(), so
        // the destroyed WebView no longer calls back into this activity.
        if (webView != null) {
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only when goBack is set and there is earlier history; otherwise
        // the base class handles it.
        if (goBack && keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers affects JavaScript timers of every WebView in the process, so it is paired
        // with resumeTimers in onResume.
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    /**
     * Turns on DOM storage, the web database and the app cache, with the cache kept in the app's
     * cache directory.
     */
    private void enableStorage(WebSettings webSettings) {
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.url = bundle.getString("url");
            this.digest = bundle.getString("digest");
            this.title = bundle.getString("title");
            this.titlePic = bundle.getString("titlePic");
            this.tcAgent = bundle.getString("tcAgent");
            this.goBack = bundle.getBoolean("goBack", true);
            this.enableJs = bundle.getBoolean("enableJS", true);
            this.hideTitle = bundle.getBoolean("hideTitle", false);
            this.enableShare = bundle.getBoolean("enableShare", false);
        }
        // Without a URL the WebView is never created, so webView stays null and the dialog's
        // button finishes the activity.
        if (TextUtils.isEmpty(url)) {
            DialogHelper.showMessageBox(this, new JZMsgBoxEntity("加载异常。"), new DialogHelper.DialogButton("确定", new FinishClickListener(this)));
            return;
        }
        Logger.logDebug(url + "\t" + title);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(lp);
        contentContainer.addView(webView);
        WebSettings mWebSettings;
        mWebSettings = webView.getSettings();
        mWebSettings.setSupportZoom(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        mWebSettings.setLoadsImagesAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        // Offline, cached resources are used even if expired, and the network is tried only when
        // nothing is cached.
        if (HttpHelper.isNetworkAvailable(BaseApplication.appContext)) {
            mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebSettings.setJavaScriptEnabled(enableJs);
        enableStorage(mWebSettings);
        configurePopups(mWebSettings);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        // A download link is opened by an external browsable activity unless
        // shouldOverrideUrlLoading has just launched an external app and cleared
        // externalOpenAllowed. That skip happens once, because the flag is set back to true after
        // each download event. Failures to start the activity are only printed.
        webView.setDownloadListener((mUrl, userAgent, contentDisposition, mimetype, contentLength) -> {
            Logger.logDebug("setDownloadListener -> url =" + mUrl);
            try {
                if (externalOpenAllowed) {
                    Intent mIntent = new Intent("android.intent.action.VIEW");
                    Uri mUri = Uri.parse(mUrl);
                    mIntent.addCategory("android.intent.category.BROWSABLE");
                    mIntent.setData(mUri);
                    startActivity(mIntent);
                }
                externalOpenAllowed = true;

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

        // The URL passes through AddressInterceptor.rewrite before loading, and the title-bar back
        // listener is set only after the load has started.
        webView.loadUrl(app.http.AddressInterceptor.rewrite(url));
        setBackListener(new BackClickListener(this));
    }

    @Override
    public void updateUI(int id, Object data, Object... params) {
        super.updateUI(id, data, params);
    }

    /**
     * Scripts may open windows without a user gesture, but with multiple-window support off such
     * requests stay in this WebView.
     */
    private void configurePopups(WebSettings settings) {
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * Cleared by WebPageClient after it launches a non-http link and restored by the download
     * listener, so it suppresses only the next external download open.
     */
    boolean externalOpenAllowed = true;

    WebViewClient webViewClient = new WebPageClient(this);

    WebChromeClient webChromeClient = new WebProgressClient(this);
}
