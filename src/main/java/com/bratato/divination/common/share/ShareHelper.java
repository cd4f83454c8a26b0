/*
 * Shares a web page link to WeChat chat or Moments and shows a bottom sheet of share buttons.
 * shareLink checks its inputs, copies the caller's bitmap and hands off to sendWebpage.
 * sendWebpage scales a thumbnail, compresses it toward 32000 bytes and sends the request through
 * WxAuthManager, and the result returns through ShareSuccessCallback. The constructor also creates
 * and registers a Weibo API client, which getWeiboApi exposes. showShareDialog adds one button per
 * ShareButton, and each button dismisses the sheet before running its action.
 */
package com.bratato.divination.common.share;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratato.divination.common.DrawableRes;
import com.bratato.divination.common.IdRes;
import com.bratato.divination.common.LayoutRes;
import com.bratato.divination.common.StringResources;
import com.bratato.divination.common.StyleRes;
import com.bratato.divination.common.base.BaseApplication;
import com.bratato.divination.common.callback.Callback;
import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.config.ServerFlags;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.util.Logger;
import com.bratato.divination.wxapi.WxAuthManager;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

public class ShareHelper {

    /**
     * Package-visible so ShareSuccessCallback can read string resources through it.
     */
    final Activity activity;

    /**
     * Created and registered in the constructor and bound to this helper's activity.
     */
    private final IWBAPI weiboApi;
    /**
     * Edge length in pixels of the square thumbnail sent with a link.
     */
    private final int thumbSize = 150;

    private final String defaultLabel = "开卦";

    public ShareHelper(Activity activity) {
        this.activity = activity;

        AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html", "");

        weiboApi = WBAPIFactory.createWBAPI(activity);
        weiboApi.registerApp(activity, authInfo);   //注册你的应用程序到微博客户端
        // Weibo SDK logging follows the debug flag.
        weiboApi.setLoggerEnable(ServerFlags.isDebug);
    }

    private void sendWebpage(String title, String desc, String link, Bitmap bitmap, boolean isShareMoment, Callback<JZMsgBoxEntity> callback) {

        // shareLink has already checked title and link before calling this, so on that path only a
        // null activity can throw here.
        if (activity == null || TextUtils.isEmpty(title) || TextUtils.isEmpty(link)) {
            throw new IllegalArgumentException("activity title link 都不能为空！");
        }

        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = link;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        // An all-digit description is replaced by a single space. shareLink has already turned
        // away an empty one.
        msg.description = !TextUtils.isDigitsOnly(desc) ? desc : " ";

        // Both sources are cropped and scaled to 150 by 150. OPTIONS_RECYCLE_INPUT recycles the
        // source bitmap, so the decoded logo or the copy made in shareLink is used up here.
        Bitmap thumbBmp = bitmap == null ? ThumbnailUtils.extractThumbnail(BitmapFactory.decodeResource(activity.getResources(), DrawableRes.logo_32kb), thumbSize, thumbSize, ThumbnailUtils.OPTIONS_RECYCLE_INPUT) :
                ThumbnailUtils.extractThumbnail(bitmap, thumbSize, thumbSize, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

        // 32000 bytes is the target size. compressBitmap explains how it is reached and when the
        // data can stay larger.
        msg.thumbData = compressBitmap(thumbBmp, 32000);

        Logger.logDebug("大小： " + msg.thumbData.length);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Example: "webpage" followed by the current milliseconds, which gives each request its
        // own transaction string.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Moments posts to the timeline; otherwise the page goes to a chat session.
        req.scene = isShareMoment ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // The caller's callback is wrapped so that it receives a message once WeChat answers.
        WxAuthManager.getInstance().sendRequest(activity, req, new ShareSuccessCallback(this, callback));
    }

    public IWBAPI getWeiboApi() {
        return weiboApi;
    }

    /**
     * Describes one button in the share sheet. An iconRes or labelRes of -1 means no icon or no
     * label, and the label text is resolved from resources when the button is built.
     */
    public static class ShareButton {

        public int iconRes = -1;
        public String label;
        public SafeClickListener listener;

        public ShareButton(int iconRes, int labelRes, SafeClickListener listener) {
            this.iconRes = iconRes;
            if (labelRes != -1) {
                this.label = BaseApplication.appContext.getString(labelRes);
            }
            this.listener = listener;
        }
    }

    /**
     * Inflates the sheet, pins it full width to the bottom of the window, and then replaces the
     * layout's existing children with one TextView per ShareButton. With no buttons, the layout
     * keeps the children it was inflated with.
     */
    public void showShareDialog(ShareButton... buttons) {

        View contentView = View.inflate(activity, LayoutRes.layout_dialog_common_share, null);
        Dialog dialog = new Dialog(activity, StyleRes.StartBottomDialog);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The sheet spans the full width at the bottom.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.BOTTOM;
            window.setAttributes(attributes);
        }

        TextView cancelBtn = contentView.findViewById(IdRes.cancel_tv);

        LinearLayout mButtonsLayout = contentView.findViewById(IdRes.buttons_layout);
        if (buttons != null && buttons.length > 0) {
            mButtonsLayout.removeAllViews();
            for (ShareButton button : buttons) {
                TextView btn = (TextView) LayoutInflater.from(activity)
                        .inflate(LayoutRes.layout_dialog_common_share_buttons, mButtonsLayout, false);
                if (!TextUtils.isEmpty(button.label)) {
                    btn.setText(button.label);
                }
                if (button.iconRes != -1) {
                    btn.setCompoundDrawablesWithIntrinsicBounds(0, button.iconRes, 0, 0);
                }
                // A button without a listener is still shown, but a click on it does nothing and
                // the sheet stays open.
                if (button.listener != null) {
                    btn.setOnClickListener(new ShareButtonClickListener(this, dialog, button));
                }
                mButtonsLayout.addView(btn);
            }
        }

        // Cancel only dismisses the sheet and runs no action.
        cancelBtn.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }


    public void shareLink(String linkUrl, String title, String desc, Bitmap bmp, boolean isShareMoment, Callback<JZMsgBoxEntity> callback) {

        // callback must be non-null, because it is called here with the failure message.
        if (TextUtils.isEmpty(linkUrl) || TextUtils.isEmpty(title) || TextUtils.isEmpty(desc)) {
            callback.accept(new JZMsgBoxEntity(activity.getString(StringResources.sharing_failure), "face_1"));
            return;
        }

        // A null or recycled bitmap falls back to the logo. Any other bitmap is copied, because the
        // thumbnail step recycles its input and the caller keeps its own.
        sendWebpage(title, desc, linkUrl, (bmp == null || bmp.isRecycled()) ? null : bmp.copy(bmp.getConfig(), false), isShareMoment, callback);
    }


    /**
     * Tries PNG first, which ignores the quality value, and keeps the result if it fits. Otherwise
     * it re-encodes as JPEG at quality 100, 90 and so on down to 20 until the data fits. The loop
     * stops before quality 10, so the last array can still be over the limit. Example: a
     * 40000-byte PNG, then a 35000-byte JPEG at 100 and a 30000-byte JPEG at 90, returns the
     * 30000-byte array.
     */
    public byte[] compressBitmap(Bitmap bitmap, final int MAX_FILE_SIZE) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 85, outputStream);
        byte[] byteArray = outputStream.toByteArray();

        int options = 100;

        while (byteArray.length > MAX_FILE_SIZE) {

            if (options == 10)
                break;

            outputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, outputStream);
            options -= 10;
            byteArray = outputStream.toByteArray();
        }
        return byteArray;
    }

    /**
     * A null type yields the timestamp alone.
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
