/*
 * Page-level callbacks for JZWebActivity: when a page finishes, it sets the title bar, and it
 * decides which navigations stay inside the WebView.
 */
package com.bratato.divination.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratato.divination.common.util.Logger;

class WebPageClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // When hideTitle is false, a title supplied in the extras wins; if that title is empty,
        // the page's own document title is used instead.
        if (!activity.hideTitle) {
            if (!TextUtils.isEmpty(activity.title)) {
                activity.setTitle(activity.title);
            } else {
                activity.setTitle(view.getTitle());
            }
        }
        Logger.logDebug("onPageFinished");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Logger.logDebug("onPageStarted");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return false;
        }
        try {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                view.getContext().startActivity(intent);
                activity.externalOpenAllowed = false;
                return true;
            }
            return false;
        } catch (Exception e) {
            Logger.logDebug("shouldOverrideUrlLoading Exception:" + e);
            return true;
        }
    }

    WebPageClient(JZWebActivity jzWebActivity) {
        super();
        this.activity = jzWebActivity;
    }

    final JZWebActivity activity;
}
