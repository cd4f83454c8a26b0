/*
 * Turns the report response into screen state: a failure or null body closes the activity with the
 * network message; otherwise it shows or hides the queue overlay, loads the title image and
 * reveals the report text. The reveal measures the text once and keeps its height and animator on
 * the activity, so later loads replay that animator instead of building another.
 */
package com.bratato.divination.home.activists;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.bumptech.glide.Glide;
import com.bratato.divination.common.net.callback.JsonCallback;
import com.bratato.divination.common.util.ScreenUtils;
import com.bratato.divination.home.model.JZDivinationReportEntity;
import com.bratato.divination.resources.StringIds;

class ReportLoadCallback extends JsonCallback<JZDivinationReportEntity> {

    final JZDivinationReportActivity activity;

    ReportLoadCallback(JZDivinationReportActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onFailure(int code, Object data) {
        activity.dismissLoading();
        activity.errorMessage = "诶？网络似乎断开了";
        activity.finish();
    }

    @Override
    protected void onSuccess(JZDivinationReportEntity reportEntity, int code) {
        activity.dismissLoading();
        if (reportEntity == null) {
            activity.errorMessage = "诶？网络似乎断开了";
            activity.finish();
            return;
        }
        // A complete report, or one without queue text, hides the open line and shade so the whole
        // report is visible.
        if (reportEntity.complete || TextUtils.isEmpty(reportEntity.queue_content)) {
            activity.openLine.setVisibility(View.GONE);
            activity.shadeImage.setVisibility(View.GONE);
        } else {
            activity.dismissLoading();
            activity.shadeImage.setVisibility(View.VISIBLE);
            activity.unlockText.setVisibility(View.GONE);
            activity.queueLayout.setVisibility(View.VISIBLE);
            // 00 marks where the count goes: "ahead 00 people" splits into "ahead " and " people",
            // and a queue_count of 5 is placed between them at 1.2 times size in red. Any other
            // part count, such as a trailing 00 that split drops, leaves the text unchanged.
            String[] txt = reportEntity.queue_content.split("00");
            if (txt.length == 2) {
                SpannableString span1 = new SpannableString(txt[0]);
                SpannableString span2 = new SpannableString(String.valueOf(reportEntity.queue_count));
                span2.setSpan(new RelativeSizeSpan(1.2f), 0, span2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                span2.setSpan(new ForegroundColorSpan(Color.RED), 0, span2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                SpannableString span3 = new SpannableString(txt[1]);
                activity.queueText.setText("");
                activity.queueText.append(span1);
                activity.queueText.append(span2);
                activity.queueText.append(span3);
            }
            // The open button turns into refresh, and the open line slides up from 250 dp below
            // its place to 0 over 300 ms.
            activity.openButton.setText(activity.getString(StringIds.refresh));
            ObjectAnimator animator = ObjectAnimator.ofFloat(activity.openLine, "translationY", ScreenUtils.dp2px(activity, 250.0f), 0);
            animator.setDuration(300);
            animator.start();
            activity.openLine.setVisibility(View.VISIBLE);
        }

        Glide.with(activity)
                .load(reportEntity.title_img)
                .into(activity.resultImage);

        // Without content only the overlay and title image change.
        if (reportEntity.content == null) {
            return;
        }
        activity.resultText.setPatternText(reportEntity.content);
        // On a reload an existing animator replays the reveal; with a known height but no
        // animator, nothing animates.
        if (activity.textAnimator != null || activity.textHeight != 0) {
            if (activity.textAnimator != null) {
                activity.textAnimator.start();
            }
        } else {
            // The first load waits for a positive size from the text view, since the full height
            // is known only after the pattern text lays out.
            activity.resultText.setOnSizeChangeListener((width, height) -> {
                if (height > 0) {
                    //测一遍所有文字渲染后的size，为了实现动画输出
                    activity.textHeight = height;
                    //根据计算出的size来确定grouplayout实际的高度
                    ViewGroup.LayoutParams params = activity.groupLayout.getLayoutParams();
                    params.height = activity.textHeight;
                    activity.groupLayout.setLayoutParams(params);
                    //显示textview
                    activity.resultText.setAlpha(1);
                    //实现文字的动画
                    activity.textAnimator = ValueAnimator.ofInt(0, activity.textHeight);
                    activity.textAnimator.setInterpolator(new LinearInterpolator());
                    activity.textAnimator.setRepeatMode(ValueAnimator.RESTART);
                    activity.textAnimator.setRepeatCount(0);
                    // Duration grows by 150 ms per content line, so 10 lines reveal over 1500 ms.
                    activity.textAnimator.setDuration(reportEntity.content.lines.size() * 150);
                    //这里动态赋值textview的高度
                    activity.textAnimator.addUpdateListener(animation -> {
                        // Each frame sets the text view's height to the animated value, growing it
                        // from 0 to the full measured height.
                        int h = (int) animation.getAnimatedValue();
                        ViewGroup.LayoutParams textParams = activity.resultText.getLayoutParams();
                        textParams.height = h;
                        activity.resultText.setLayoutParams(textParams);
                    });
                    activity.textAnimator.start();
                }
            });
        }
    }
}
