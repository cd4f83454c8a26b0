/*
 * Builds and shows the app's dialogs: a message box with up to three buttons, the protocol consent
 * dialog, a loading dialog and a bottom photo-picker sheet. Only the message box is tracked.
 * currentDialog holds it, each new message box dismisses the one still showing, and every
 * message-box button clears the field after dismissing. The protocol and picker dialogs wire small
 * SafeClickListener subclasses from this package that dismiss their dialog and then forward the
 * click or act on it. Widths come from the screen width reported by ScreenUtils minus a dp margin
 * on each side.
 */
package com.bratato.divination.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bratato.divination.common.DrawableIds;
import com.bratato.divination.common.IdRes;
import com.bratato.divination.common.LayoutRes;
import com.bratato.divination.common.StringResources;
import com.bratato.divination.common.StyleRes;
import com.bratato.divination.common.base.BaseApplication;
import com.bratato.divination.common.base.BaseView;
import com.bratato.divination.common.callback.ListenerSpan;
import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.util.Logger;
import com.bratato.divination.common.util.ScreenUtils;
import com.bratato.divination.common.widget.JZCTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DialogHelper {

    /**
     * Message box currently shown, or null once a button has closed it; read and cleared by
     * DismissDialogClick and the button handlers below.
     */
    static Dialog currentDialog;

    /**
     * Text and click action for one message-box button; a null or empty text hides that button.
     */
    public static class DialogButton {

        public DialogButton(String text, SafeClickListener listener) {
            this.text = text;
            this.listener = listener;
        }

        public String text;
        public SafeClickListener listener;
    }

    /**
     * Synchronized on the class, so two calls of this method cannot interleave while replacing
     * currentDialog. Buttons fill slots by position: index 0 is ok, 1 is cancel, 2 is the hint
     * button. With zero buttons, or more than three, no branch below runs, and the ok button keeps
     * its layout state with the plain dismiss handler.
     */
    public synchronized static void showMessageBox(Context context, JZMsgBoxEntity msgBoxEntity, DialogButton... buttons) {
        // A null context or entity returns before anything is built or dismissed.
        if (context == null || msgBoxEntity == null) return;

        // Only one message box is kept on screen; a new one closes the old.
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }

        View dialogView = View.inflate(context, LayoutRes.layout_common_dialog, null);

        Button okBtn = dialogView.findViewById(IdRes.ok_btn);
        Button cancelBtn = dialogView.findViewById(IdRes.cancel_btn);
        TextView hintBtn = dialogView.findViewById(IdRes.hint_btn);
        ImageView bgImg = dialogView.findViewById(IdRes.bg_img);
        ImageView iconView = dialogView.findViewById(IdRes.icon_view);
        JZCTextView infoView = dialogView.findViewById(IdRes.hint_view);
        TextView maxWidthInfo = dialogView.findViewById(IdRes.hint_view_util);

        // Default ok action: close and forget currentDialog. It is replaced below when an ok
        // button with text is passed.
        okBtn.setOnClickListener(new DismissDialogClick());
        // Cancel and hint start hidden and appear only when their slot carries text.
        cancelBtn.setVisibility(View.GONE);
        hintBtn.setVisibility(View.GONE);

        // One button: only the ok slot is configured.
        if (buttons.length == 1) {
            DialogButton okButton = buttons[0];
            if (okButton != null && !TextUtils.isEmpty(okButton.text)) {
                okBtn.setVisibility(View.VISIBLE);
                okBtn.setText(okButton.text);
                // Each handler dismisses and clears currentDialog before calling the listener, so
                // a listener that opens another message box starts from an empty field.
                okBtn.setOnClickListener(v -> {
                    if (currentDialog != null)
                        currentDialog.dismiss();
                    currentDialog = null;
                    if (okButton.listener != null) {
                        okButton.listener.onClick(v);
                    }
                });
            } else {
                okBtn.setVisibility(View.GONE);
            }
        } else if (buttons.length == 2) {
            DialogButton okButton = buttons[0];
            if (okButton != null && !TextUtils.isEmpty(okButton.text)) {
                okBtn.setVisibility(View.VISIBLE);
                okBtn.setText(okButton.text);
                okBtn.setOnClickListener(v -> {
                    if (currentDialog != null)
                        currentDialog.dismiss();
                    currentDialog = null;
                    if (okButton.listener != null) {
                        okButton.listener.onClick(v);
                    }
                });
            } else {
                okBtn.setVisibility(View.GONE);
            }

            DialogButton cancelButton = buttons[1];
            if (cancelButton != null && !TextUtils.isEmpty(cancelButton.text)) {
                cancelBtn.setVisibility(View.VISIBLE);
                cancelBtn.setText(cancelButton.text);
                cancelBtn.setOnClickListener(v -> {
                    if (currentDialog != null)
                        currentDialog.dismiss();
                    currentDialog = null;
                    if (cancelButton.listener != null) {
                        cancelButton.listener.onClick(v);
                    }
                });
            } else {
                cancelBtn.setVisibility(View.GONE);
            }
        } else if (buttons.length == 3) {
            DialogButton okButton = buttons[0];
            if (okButton != null && !TextUtils.isEmpty(okButton.text)) {
                okBtn.setVisibility(View.VISIBLE);
                okBtn.setText(okButton.text);
                okBtn.setOnClickListener(v -> {
                    if (currentDialog != null)
                        currentDialog.dismiss();
                    currentDialog = null;
                    if (okButton.listener != null) {
                        okButton.listener.onClick(v);
                    }
                });
            } else {
                okBtn.setVisibility(View.GONE);
            }

            DialogButton cancelButton = buttons[1];
            if (cancelButton != null && !TextUtils.isEmpty(cancelButton.text)) {
                cancelBtn.setVisibility(View.VISIBLE);
                cancelBtn.setText(cancelButton.text);
                cancelBtn.setOnClickListener(v -> {
                    if (currentDialog != null)
                        currentDialog.dismiss();
                    currentDialog = null;
                    if (cancelButton.listener != null) {
                        cancelButton.listener.onClick(v);
                    }
                });
            } else {
                cancelBtn.setVisibility(View.GONE);
            }

            DialogButton hintButton = buttons[2];
            if (hintButton != null && !TextUtils.isEmpty(hintButton.text)) {
                hintBtn.setVisibility(View.VISIBLE);
                hintBtn.setText(hintButton.text);
                hintBtn.setOnClickListener(v -> {
                    if (currentDialog != null)
                        currentDialog.dismiss();
                    currentDialog = null;
                    if (hintButton.listener != null) {
                        hintButton.listener.onClick(v);
                    }
                });
            } else {
                hintBtn.setVisibility(View.GONE);
            }
        }

        // A background URL is loaded with Glide, using face_bg as placeholder and error image,
        // cropped to fill. The listener also sets face_bg as the view's image when loading fails.
        // With no URL, the entity's own background resource is used.
        if (!TextUtils.isEmpty(msgBoxEntity.bg_url)) {
            // Glide is bound to the application context, so the load follows the application's
            // lifecycle rather than the calling screen's.
            Glide.with(BaseApplication.appContext).load(msgBoxEntity.bg_url)
                    .listener(new GlideImageListener(bgImg))
                    .apply(RequestOptions.errorOf(DrawableIds.face_bg))
                    .apply(RequestOptions.placeholderOf(DrawableIds.face_bg))
                    .apply(RequestOptions.centerCropTransform())
                    .into(bgImg);
        } else {
            bgImg.setBackgroundResource(msgBoxEntity.getBg());
        }
        iconView.setImageResource(msgBoxEntity.getIcon());

        currentDialog = new Dialog(context, StyleRes.DefaultDialog);
        currentDialog.setContentView(dialogView);
        // Not cancelable: back and outside taps do nothing, so its buttons are the only way to
        // close it.
        currentDialog.setCancelable(false);
        Window window = currentDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Same 15 dp side margin as the captcha dialog: screen width minus twice dp2px(15).
            int padding15 = ScreenUtils.dp2px(context, 15.0f);
            params.width = ScreenUtils.getScreenWidth(context) - padding15 * 2;
            window.setAttributes(params);
        }
        currentDialog.show();

        // countdownDate is only parsed to log its epoch milliseconds. A string that does not match
        // yyyy-MM-dd HH:mm prints a stack trace, and the box still shows.
        if (!TextUtils.isEmpty(msgBoxEntity.countdownDate)) {
            try {
                Logger.logDebug("倒计时->节气 ：" + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                        .parse(msgBoxEntity.countdownDate).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The plain TextView gets the full text at once. The JZCTextView receives it through a
        // fade-in animation started only if the dialog is actually showing.
        maxWidthInfo.setText(msgBoxEntity.text);
        if (currentDialog.isShowing()) {
            infoView.setTextString(msgBoxEntity.text).startFadeInAnimation();
        }
    }

    /**
     * Consent dialog: a prompt followed by two tappable links, with agree continuing through the
     * listener and disagree exiting the app. A null context returns at once.
     */
    public static void showProtocolDialog(Context context, SafeClickListener listener) {
        if (context == null) return;

        View dialogView = View.inflate(context, LayoutRes.layout_dialog_protocol, null);

        TextView protocolView = dialogView.findViewById(IdRes.protocol_view);
        SpannableString agreementLink = new SpannableString(context.getString(StringResources.protocol));
        // Each link's click and colour spans cover the whole string, from 0 to its length, so any
        // tap on the link text opens its page.
        agreementLink.setSpan(new ListenerSpan(new OpenUserAgreementClick()),
                0, agreementLink.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementLink.setSpan(new ForegroundColorSpan(0xFFED3A40),
                0, agreementLink.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString privacyLink = new SpannableString(context.getString(StringResources.privacy_policy));
        privacyLink.setSpan(new ListenerSpan(new OpenPrivacyPolicyClick()),
                0, privacyLink.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        privacyLink.setSpan(new ForegroundColorSpan(0xFFED3A40),
                0, privacyLink.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // A transparent highlight hides the tap highlight on links. LinkMovementMethod, set after
        // the text is built, is what lets the ListenerSpans receive taps.
        protocolView.setHighlightColor(Color.TRANSPARENT);
        protocolView.setText(context.getString(StringResources.warm_prom_hint));
        protocolView.append(agreementLink);
        protocolView.append(context.getString(StringResources.or_));
        protocolView.append(privacyLink);
        protocolView.setMovementMethod(LinkMovementMethod.getInstance());

        TextView agreeView = dialogView.findViewById(IdRes.agree_tv);
        TextView disagreeView = dialogView.findViewById(IdRes.disagree_tv);

        Dialog dialog = new Dialog(context, StyleRes.DefaultDialog);
        dialog.setContentView(dialogView);
        // Not cancelable, so back or outside taps cannot bypass the agree or disagree choice.
        dialog.setCancelable(false);
        WindowManager.LayoutParams params = dialog.getWindow() != null
                ? dialog.getWindow().getAttributes()
                : null;
        if (params != null) {
            // A 30 dp margin on each side and a fixed 422 dp height: if dp2px gives 90 for 30 dp
            // on a 1080-px screen, the width is 900 px.
            int padding30 = ScreenUtils.dp2px(context, 30.0f);
            params.width = ScreenUtils.getScreenWidth(context) - padding30 * 2;
            params.height = ScreenUtils.dp2px(context, 422.0f);
            dialog.getWindow().setAttributes(params);
        }

        agreeView.setOnClickListener(new AgreeClick(dialog, listener));
        disagreeView.setOnClickListener(new DisagreeClick(context));

        dialog.show();
    }

    /**
     * Builds a full-screen loading dialog but does not show it; the caller owns it. It is
     * cancelable by back or an outside tap. It is not stored in currentDialog, so message boxes
     * neither replace nor dismiss it.
     */
    public static Dialog createLoadingDialog(Context context) {
        View dialogView = LayoutInflater.from(context).inflate(LayoutRes.layout_loading_dialog, null);

        Dialog loadingDialog = new Dialog(context, StyleRes.LoadingDialog);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        Window window = loadingDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Height is set to the full screen height reported by ScreenUtils instead of
            // MATCH_PARENT.
            params.height = ScreenUtils.getScreenHeight(context);

            // The window background colour covers the screen behind the loading view.
            window.setBackgroundDrawable(new ColorDrawable(0xBFFFFFFF));
            window.setAttributes(params);
        }

        return loadingDialog;
    }

    /**
     * Bottom sheet with a gallery button and a cancel button. Choosing the gallery dismisses the
     * sheet and then forwards the click to listener, while cancel only dismisses. Back also
     * cancels it, in which case listener is not called.
     */
    public static void showPhotoPickerDialog(BaseView baseView, SafeClickListener listener) {
        View dialogView = View.inflate(baseView.getActivity(), LayoutRes.layout_dialog_photo, null);
        Button fromPhotoGalleryBtn = dialogView.findViewById(IdRes.from_photo_get);
        Button cancelBtn = dialogView.findViewById(IdRes.cancel);

        Dialog imgDialog = new Dialog(baseView.getActivity(), StyleRes.DefaultDialog);
        imgDialog.setContentView(dialogView);
        imgDialog.setCancelable(true);
        Window window = imgDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Spans the whole screen width, with no dp margin subtracted.
            params.width = ScreenUtils.getScreenWidth(baseView.getActivity());
            window.setGravity(Gravity.BOTTOM);    // 重点：需要将dialog设置到最底部
            window.setAttributes(params);
        }

        fromPhotoGalleryBtn.setOnClickListener(new PickPhotoClick(imgDialog, listener));
        cancelBtn.setOnClickListener(new CancelClick(imgDialog));

        imgDialog.show();
    }
}
