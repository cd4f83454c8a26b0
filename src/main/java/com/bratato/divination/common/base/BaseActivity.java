/*
 * Base for plain Activity screens that implement BaseView. onCreate sets the subclass layout,
 * registers the screen in ActivityStack, and then runs initViews, initListeners and initData in
 * that order. One lazily created loading dialog is shared by showLoading, dismissLoading and
 * handleMessage, and onDestroy both closes it and unregisters the screen. handleMessage turns a
 * JZMsgBoxEntity into a one-button message box whose label and click action depend on the type
 * code.
 */
package com.bratato.divination.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;

import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.util.ActivityStack;
import com.bratato.divination.common.util.Logger;

import java.util.Map;

public abstract class BaseActivity extends Activity implements BaseView{

    /**
     * 加载对话框
     */
    private Dialog loadingDialog;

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
        Logger.logDebug("更新UI- Activity");


    }

    /**
     * 显示对话框
     */
    @Override
    public void showLoading() {
        // The dialog is built once, cannot be cancelled by the user, and is kept. A call made
        // while it is showing dismisses it and shows the same instance again.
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
     * setContentView must run before initViews so subclasses can find their views. getLayoutId and
     * the three init methods come from BaseView, so subclasses must supply them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置布局
        setContentView(getLayoutId());

        // 添加到列表
        ActivityStack.getInstance().addActivity(this);
        // 初始化
        initViews();
        initListeners();
        initData(savedInstanceState);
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
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityStack.getInstance().removeActivity(this);
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void handleMessage(int type, Object data) {

        dismissLoading();
        // Type -1 gives a "哦。" button with no action, and type -3 gives "确定" that opens login. Any
        // other type gives "确定" with no action. Data of any other class only closes the loading
        // dialog.
        if (data instanceof JZMsgBoxEntity) {

            DialogHelper.showMessageBox(this, (JZMsgBoxEntity) data,
                    new DialogHelper.DialogButton(type == -1 ? "哦。" : "确定",
                        type == -3 ? new LoginClickListener(this):null
                    )

            );
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
