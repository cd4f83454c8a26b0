/*
 * AppCompat base screen that places every page into a shared activity_base layout with two
 * ViewStubs. One stub holds an optional title bar with a back button and title; the other holds
 * the subclass content. onCreate sets a light status bar on API 23 and up, registers the screen in
 * ActivityStack, inflates the title bar when hasTitleBar is true, and then inflates the content
 * and runs the three init steps. Loading dialog handling, back-key unregistering and message boxes
 * follow BaseActivity.
 */
package com.bratato.divination.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bratato.divination.common.DrawableIds;
import com.bratato.divination.common.IdRes;
import com.bratato.divination.common.LayoutRes;
import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.util.ActivityStack;
import com.bratato.divination.common.util.Logger;

import java.util.Map;

public abstract class BaseTitleActivity extends AppCompatActivity implements BaseView {


    /**
     * 返回按钮
     */
    private LinearLayout backLayout;

    /**
     * 标题
     */
    private TextView titleView;


    /**
     * 加载对话框
     */
    private Dialog loadingDialog;

    /**
     * 是否有标题栏
     */
    protected abstract boolean hasTitleBar();

    /**
     * 标题内容
     */
    protected String getTitleText(){
        return "";
    }

    /**
     * 更改标题
     */
    public void setTitle(String title){
        // A null or empty title is ignored, so it cannot clear an existing title. Calls made on a
        // screen without a title bar do nothing.
        if(!TextUtils.isEmpty(title) && titleView!=null)
        titleView.setText(title);
    }


    /**
     * 设置参数
     */
    @Override
    public void setParams(Map<String, Object> mParams) {

    }


    /**
     * 更新UI
     */
    @Override
    public void updateUI(int type, Object data, Object... args) {
        // 是否继续操作
        if (isDestroyed())
            return;
        // 记录日志
        Logger.logDebug("更新UI");
    }

    /**
     * 显示对话框
     */
    @Override
    public void showLoading() {
        // The dialog is built once, cannot be cancelled by the user, and is reused. A call made
        // while it is showing dismisses it and shows the same dialog again.
        if (loadingDialog == null) {
            loadingDialog = DialogHelper.createLoadingDialog(this);
            loadingDialog.setCancelable(false);
        } else {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        }
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    /**
     * 关闭对话框
     */
    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Subclasses may override this to change the image set on base_back_img.
     */
    protected int getBackIconRes() {
        return DrawableIds.action_back;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置布局
        setContentView(LayoutRes.activity_base);


        // 状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces the whole flag set with this one value, so afterwards
            // only the light status bar flag is on.
            int uiOptions =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                ; //将状态条图标和字体改为黑色。只有在23或更高的版本才支持。
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }

        // 添加到列表
        ActivityStack.getInstance().addActivity(this);

        ViewStub baseTitleLayout = findViewById(IdRes.base_action_layout);
        ViewStub baseContentLayout = findViewById(IdRes.base_content_layout);

        // Without a title bar, backLayout and titleView stay null, so setTitle and setBackListener
        // do nothing.
        if (hasTitleBar()) {
            baseTitleLayout.inflate();
            backLayout = findViewById(IdRes.base_back_layout);
            // By default the back area finishes the screen. setBackListener can replace this
            // listener later.
            backLayout.setOnClickListener(new CloseClickListener(this));
            ImageView bakImg = findViewById(IdRes.base_back_img);
            bakImg.setImageResource(getBackIconRes());
            titleView = findViewById(IdRes.base_action_title);
            titleView.setText(getTitleText());
        }


        // A layout id of -1 means no content. The content stub stays uninflated, and none of
        // initViews, initListeners or initData is called.
        if (getLayoutId() != -1) {
            // 设置子布局
            baseContentLayout.setLayoutResource(getLayoutId());
            baseContentLayout.inflate();
            // 初始化
            initViews();
            initListeners();
            initData(savedInstanceState);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a loading dialog that is still showing from being left on the
        // destroyed screen.
        dismissLoading();
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key unregisters the screen at once, before super handles the key. onDestroy
        // calls removeActivity again when the screen is destroyed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityStack.getInstance().removeActivity(this);
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    public void handleMessage(int type, Object data) {

        dismissLoading();
        if (data instanceof JZMsgBoxEntity) {

            // Same button rules as BaseActivity, but type -3 attaches TitleLoginClickListener.
            DialogHelper.showMessageBox(this, (JZMsgBoxEntity) data,
                    new DialogHelper.DialogButton(type == -1 ? "哦。" : "确定",
                            type == -3 ? new TitleLoginClickListener(this) : null
                    )

            );
        }
    }

    /**
     * A null listener, or a screen without a title bar, leaves the current back action unchanged.
     * The given SafeClickListener lets at most one back tap through per second.
     */
    public void setBackListener(SafeClickListener listener) {
        if (listener != null && backLayout != null)
            backLayout.setOnClickListener(listener);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
