/*
 * Runs the account-deletion screen. It shows a styled warning, an agreement toggle that enables
 * the apply button, and a balance check that runs before any deletion request. Tapping apply
 * queries the payment service. A code other than 1 shows the returned description as a message
 * box. Code 1 treats the description as a PaymentModel and leads either to the final confirmation
 * dialog or to a warning that remaining reports and balance will be cleared. onClick uses
 * paymentService, which is only assigned in initData.
 */
package com.bratato.divination.profile.activists;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bratato.divination.common.base.BaseTitleActivity;
import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.util.JsonUtils;
import com.bratato.divination.common.widget.JZHighlightButton;
import com.bratato.divination.res.Layouts;
import com.bratato.divination.res.ViewIds;
import com.bratato.divination.account.LogoutAction;
import com.bratato.divination.account.LogoutController;
import com.bratato.payment.PaymentService;
import com.bratato.payment.PaymentServiceFactory;
import com.bratato.payment.model.PayData;
import com.bratato.payment.model.PaymentModel;

@Route(path = "/profile/logoff")
public class JZLogoffActivity extends BaseTitleActivity implements View.OnClickListener {

    private JZHighlightButton applyButton;
    private LinearLayout protocolLayout;
    private ImageView protocolImage;
    private TextView hintView;

    LogoutAction presenter;

    /**
     * Created by PaymentServiceFactory in initData and used on every apply tap.
     */
    private PaymentService paymentService;

    @Override
    public int getLayoutId() {
        return Layouts.activity_logoff;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "注销账号";
    }

    @Override
    public void initViews() {
        applyButton = findViewById(ViewIds.apply_logoff_btn);
        protocolLayout = findViewById(ViewIds.agree_protocol_layout);
        protocolImage = findViewById(ViewIds.agree_protocol_img);
        // initData writes the styled notice into hintView, so it relies on this lookup having run
        // first.
        hintView = findViewById(ViewIds.special_hint_view);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.apply_logoff_btn) {
            // The balance is queried again on every tap. The callback gets a code plus a
            // description object whose type depends on that code.
            this.paymentService.queryBalance(new PayData.Param(), (code, description) -> {
                // For any code other than 1, description is read through toString as JSON for a
                // JZMsgBoxEntity and shown as is.
                if (code.intValue() != 1) {
                    DialogHelper.showMessageBox(this, JsonUtils.fromJson(description.toString(), JZMsgBoxEntity.class));
                } else {
                    PaymentModel model = (PaymentModel) description;
                    // The flow goes straight to confirmation only when divination plus report
                    // counts total zero or less and the balance is zero or less. For example,
                    // counts 0 and 0 with balance 0 confirm directly, while balance 5 or one
                    // report shows the clearing warning first.
                    if (model.divination_count + model.report_count <= 0 && model.balance <= 0) {
                        showLogoffConfirm();
                    } else {
                        JZMsgBoxEntity msgBox = new JZMsgBoxEntity("当前账号内尚有元宝或报告，注销账号将清空并删除。");
                        // Continuing hands control to LogoffReloadClickListener, and the give-up
                        // button carries no listener.
                        DialogHelper.showMessageBox(this, msgBox,
                                new DialogHelper.DialogButton("继续注销", new LogoffReloadClickListener(this)),
                                new DialogHelper.DialogButton("放弃注销", null));
                    }
                }
            });
        } else if (id == ViewIds.agree_protocol_layout) {
            // The image's selected state serves as the agreement flag. Each tap flips it, and the
            // apply button is enabled only while it is selected.
            protocolImage.setSelected(!protocolImage.isSelected());
            applyButton.setEnabled(protocolImage.isSelected());
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new LogoutController(this);
        paymentService = PaymentServiceFactory.create();

        // The notice is built from four appended runs. Each run records the current length before
        // appending, so its span covers only its own text. For example, the heading spans 0 to its
        // length, and the next run starts there.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("【特别提示】");
        // SPAN_INCLUSIVE_EXCLUSIVE covers start up to but not including end. The heading gets both
        // the 0xFF333333 color and bold.
        builder.setSpan(new ForegroundColorSpan(0xFF333333), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        int index = builder.length();
        builder.append("账号注销后，该账号内的所有报告数据、订单记录、元宝、日程、消息记录以及偏好设置有关的任何内容或信息将在未来 7 天内彻底删除，且无法恢复。");
        // The deletion-scope sentence and the closing warning use 0xFFed3a40, and the other runs
        // use 0xFF333333.
        builder.setSpan(new ForegroundColorSpan(0xFFed3a40), index, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        index = builder.length();
        builder.append("7 天后该手机号/微信号可重新作为一个全新账号登录注册使用，注销操作之前购买的报告将需要重新付费购买。");
        builder.setSpan(new ForegroundColorSpan(0xFF333333), index, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        index = builder.length();
        builder.append("注销账号为不可恢复的操作，请您谨慎注销。");
        builder.setSpan(new ForegroundColorSpan(0xFFed3a40), index, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        hintView.setText(builder);
    }

    @Override
    public void initListeners() {
        applyButton.setOnClickListener(this);
        protocolLayout.setOnClickListener(this);
    }

    @Override
    public void updateUI(int messageType, Object data, Object... args) {
        // Only message type -1 with a JZMsgBoxEntity payload is handled. Its single OK button runs
        // LogoutClickListener, and any other message is ignored.
        if (messageType == -1 && data instanceof JZMsgBoxEntity) {
            JZMsgBoxEntity msgBox = (JZMsgBoxEntity) data;
            DialogHelper.showMessageBox(this, msgBox, new DialogHelper.DialogButton("确定", new LogoutClickListener(this)));
        }
    }

    /**
     * Reached from the balance callback once nothing is left to lose. The confirm button passes
     * control to LogoffRequestClickListener, and the give-up button has no listener.
     */
    final void showLogoffConfirm() {
        JZMsgBoxEntity msgBox = new JZMsgBoxEntity("提交申请后，我们将在 7 个工作日内审核并处理，是否确认注销？");
        DialogHelper.showMessageBox(this, msgBox,
                new DialogHelper.DialogButton("确认注销", new LogoffRequestClickListener(this)),
                new DialogHelper.DialogButton("放弃注销", null));
    }
}
