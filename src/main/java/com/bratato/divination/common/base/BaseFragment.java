/*
 * Fragment base whose onCreateView inflates the subclass layout and then calls initViews with the
 * new view, initListeners and initData, in that order. The host Activity is captured in onAttach
 * and used as the inflater's context. The fragment lifecycle attaches the fragment before
 * onCreateView runs.
 */
package com.bratato.divination.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * 碎片基类
 */
public abstract class BaseFragment extends Fragment {


    /**
     * 活动
     */
    protected Activity activity;


    /**
     * 初始化关联
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    /**
     * 子页面布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化View
     */
    protected abstract void initViews(View view);

    /**
     * 初始化监听器
     */
    protected abstract void initListeners();

    /**
     * 初始化Data
     */
    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View contentView = LayoutInflater.from(activity).inflate(getLayoutId(), container,false);
        initViews(contentView);
        initListeners();
        initData();
        return contentView;
    }

}
