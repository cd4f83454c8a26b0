/*
 * Contract between presenters and screens: a layout id and three init steps, which BaseActivity
 * and BaseTitleActivity run in onCreate. It also covers loading, UI update and message callbacks,
 * and both base screens return themselves from getActivity.
 */
package com.bratato.divination.common.base;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

public interface BaseView {

    /**
     * 获取布局
     */
    int getLayoutId() ;

    /**
     * 获取当前Activity
     */
    Activity getActivity();

    /**
     * 初始化 VIEWS
     */
    void initViews() ;

    /**
     * 初始化监听器
     */
    void initListeners() ;

    /**
     * 初始化DATA
     */
    void initData(Bundle savedInstanceState) ;




    /**
     * 设置参数
     */
    void setParams(Map<String, Object> mParams);

    /**
     * 显示对话框
     */
    void showLoading();

    /**
     * 关闭对话框
     */
    void dismissLoading();

    /**
     * 更新UI
     */
    void updateUI(int type, Object data, Object... args);

    /**
     * 处理消息
     */
    void handleMessage(int type, Object data);
}
