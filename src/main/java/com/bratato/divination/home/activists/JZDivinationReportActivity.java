/*
 * Shows one divination report by id: it posts the id and author flag, and ReportLoadCallback fills
 * the title image, the animated text and the queue overlay from the response. Package-visible
 * fields are shared with that callback and the share listeners, which write errorMessage,
 * textAnimator and textHeight and read shareHelper. Every exit goes through finish, which returns
 * errorMessage to the caller. Sharing first fetches share info, then offers WeChat buttons; Weibo
 * results come back through onActivityResult.
 */
package com.bratato.divination.home.activists;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bratato.divination.common.base.BaseActivity;
import com.bratato.divination.common.callback.Callback;
import com.bratato.divination.common.config.ApiUrls;
import com.bratato.divination.common.net.HttpHelper;
import com.bratato.divination.common.net.RequestFactory;
import com.bratato.divination.common.share.ShareHelper;
import com.bratato.divination.common.util.ScreenUtils;
import com.bratato.divination.common.util.StatusBarUtils;
import com.bratato.divination.common.spi.ITCAgent;
import com.bratato.divination.common.spi.JZServiceLoaderEx;
import com.bratato.divination.common.widget.JZCenterHighlightButton;
import com.bratato.divination.common.widget.JZHighlightButton;
import com.bratato.divination.home.model.JZDivinationShareEntity;
import com.bratato.divination.home.widget.JZDivinationReportTextView;
import com.bratato.divination.resources.LayoutIds;
import com.bratato.divination.resources.ResourceIds;
import com.bratato.divination.resources.StringIds;
import com.bratato.divination.resources.ViewIds;
import com.sina.weibo.sdk.share.WbShareCallback;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/home/divinationReport")
public class JZDivinationReportActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sent back as error_msg on finish; set by the close buttons, a missing report id and load
     * failures, and null if none of them ran.
     */
    String errorMessage;
    private String reportId;
    private boolean isAuthor;
    private JZHighlightButton backButton;
    AppCompatImageView resultImage;
    JZDivinationReportTextView resultText;
    LinearLayoutCompat groupLayout;
    private LinearLayoutCompat rootLayout;
    private AppCompatImageView closeView, shareMenuView;
    private JZCenterHighlightButton shareButton;
    ImageView shadeImage;
    LinearLayout openLine;
    private ImageView unlockIcon;
    TextView unlockText;
    LinearLayout queueLayout;
    TextView queueText;
    Button openButton;
    ShareHelper shareHelper;
    /**
     * Height-reveal animator built by ReportLoadCallback on the first text layout, replayed on
     * later loads and cancelled in finish.
     */
    ValueAnimator textAnimator;
    /**
     * Full measured height of the report text in pixels; zero until a positive size has been
     * reported.
     */
    int textHeight = 0;

    /**
     * One callback instance reused for every Weibo result delivered through onActivityResult.
     */
    private final WbShareCallback weiboShareCallback = new WeiboShareCallback(this);

    @Override
    public void finish() {
        // Cancelling stops the update listener from resizing the text view once the activity is
        // finishing.
        if (textAnimator != null) {
            textAnimator.cancel();
            textAnimator = null;
        }
        // The result code is always RESULT_OK; callers tell outcomes apart by error_msg, with a
        // fixed retry label and type alongside.
        Intent data = new Intent();
        data.putExtra("error_msg", errorMessage);
        data.putExtra("error_btn", "再试一次");
        data.putExtra("error_type", "result");
        setResult(RESULT_OK, data);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the helper has no Weibo API the result is ignored; otherwise the SDK turns the
        // returned intent into a call on weiboShareCallback.
        if (shareHelper.getWeiboApi() != null) {
            shareHelper.getWeiboApi().doResultIntent(data, weiboShareCallback);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The open button doubles as refresh: it reloads the report with a loading indicator.
        if (viewId == ViewIds.open) {
            loadReport(true);
        } else if (viewId == ViewIds.back_btn || viewId == ViewIds.close_view) {
            errorMessage = "首页";
            finish();
        } else if (viewId == ViewIds.share_menu_view || viewId == ViewIds.share_btn) {
            // Logs which of the two share entries was tapped, fetches share info, and once it
            // arrives shows a dialog with WeChat friend and moments buttons built from that
            // entity.
            JZServiceLoaderEx.load(ITCAgent.class).onEvent(this, viewId == ViewIds.share_menu_view ? "click_kaigua_icon_share" : "click_kaigua_btn_share");
            loadShareInfo(entity -> shareHelper.showShareDialog(
                    new ShareHelper.ShareButton(ResourceIds.icon_share_wechar, StringIds.wx_hy, new WechatFriendShareListener(this, entity)),
                    new ShareHelper.ShareButton(ResourceIds.icon_share_pyq, StringIds.wx_pyq, new WechatMomentsShareListener(this, entity))
            ));
        }
    }

    @Override
    public void initListeners() {
        // Needs initViews to have run first, since every view used here is looked up there.
        backButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
        shareMenuView.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_divination_report;
    }

    @Override
    public void initViews() {
        backButton = findViewById(ViewIds.back_btn);
        resultImage = findViewById(ViewIds.result_img);
        resultText = findViewById(ViewIds.result_txt);
        groupLayout = findViewById(ViewIds.group_layout);
        rootLayout = findViewById(ViewIds.root_layout);
        closeView = findViewById(ViewIds.close_view);
        shareMenuView = findViewById(ViewIds.share_menu_view);
        shareButton = findViewById(ViewIds.share_btn);
        shadeImage = findViewById(ViewIds.shade_iv);
        openLine = findViewById(ViewIds.open_line);
        unlockIcon = findViewById(ViewIds.unlock_icon);
        unlockText = findViewById(ViewIds.unlock_txt);
        queueLayout = findViewById(ViewIds.queue_layout);
        queueText = findViewById(ViewIds.queue_txt);
        openButton = findViewById(ViewIds.open);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucent(this, true);
        // With a translucent status bar, the root's top padding grows by the bar height to keep
        // content below it, and a screen-height minimum keeps the root filling the screen.
        rootLayout.setPadding(rootLayout.getPaddingLeft(), rootLayout.getPaddingTop() + StatusBarUtils.getStatusBarHeight(this), rootLayout.getPaddingRight(), rootLayout.getPaddingBottom());
        rootLayout.setMinimumHeight(ScreenUtils.getScreenHeight(this));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            reportId = bundle.getString("report_id");
            isAuthor = bundle.getBoolean("author", false);
        }
        // A missing or empty report_id ends the activity at once with the network message and
        // sends no request.
        if (TextUtils.isEmpty(reportId)) {
            errorMessage = "诶？网络似乎断开了";
            finish();
        } else {
            // Posting to the root view defers the unlock icon load until the view has been
            // attached.
            rootLayout.post(() -> Glide.with(JZDivinationReportActivity.this).load(app.http.AddressInterceptor.rewrite("https://static.app.example/image/mytea2019-05-17.gif")).into(unlockIcon));
            loadReport(false);
        }
        // Created after the first load is queued; the share paths and onActivityResult rely on it
        // being set.
        shareHelper = new ShareHelper(this);
    }

    /**
     * Only a button-triggered reload shows loading; the first load runs without an indicator.
     */
    private void loadReport(boolean isButtonClick) {
        if (isButtonClick) {
            showLoading();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("report_id", reportId);
        params.put("is_author", isAuthor);
        HttpHelper.enqueueWithCallback(RequestFactory.createPostRequestJson(ApiUrls.viewUrl, params), new ReportLoadCallback(this));
    }

    /**
     * Always shows loading first; ReportShareCallback receives the caller's callback for the
     * parsed share entity.
     */
    private void loadShareInfo(Callback<JZDivinationShareEntity> callback) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("report_id", reportId);
        HttpHelper.enqueueWithCallback(RequestFactory.createPostRequestJson(ApiUrls.shareUrl, params), new ReportShareCallback(this, callback));
    }
}
