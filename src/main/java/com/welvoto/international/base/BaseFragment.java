/*
 * Base for the app's fragments: onCreateView builds the root view through the overridable
 * createContentView, binds ButterKnife fields to it, then calls initView, initData, initListener
 * and initResources in that order. onDestroyView closes any loading dialog and calls
 * releaseResources before the framework tears the view down. Subclasses may change how the root is
 * built, for example to wrap it in a title bar, and pair what they acquire in initResources with
 * releases in releaseResources. One loading dialog at most is kept in loadingDialog, which
 * showLoading and hideLoading share.
 */
package com.welvoto.international.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvoto.international.api.CommonUtils;

import butterknife.ButterKnife;

/**
 * 所有Fragment的基类：加载布局、绑定控件，然后依次调用initView、initData、initListener、
 * initResources，视图销毁时调用releaseResources。EventBus由子类自己注册。
 */
public abstract class BaseFragment extends Fragment {
    /**
     * 加载对话框，同一时间只有一个
     */
    private Dialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createContentView(inflater, container);
        // Binding comes right after the view exists so every init method below can use the bound
        // fields; a required view missing from the layout fails here.
        ButterKnife.bind(this, view);
        initView();
        initData();
        initListener();
        // initResources runs last, after the listeners are set, and is paired with
        // releaseResources in onDestroyView, so registrations last exactly as long as this view.
        initResources();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The dialog is closed and resources released while the fragment's view still exists,
        // before super destroys it.
        hideLoading();
        releaseResources();
        super.onDestroyView();
    }

    /**
     * 创建Fragment的根视图，默认为getLayoutId()的布局
     */
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself; the container only supplies layout parameters.
        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * 布局资源id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 设置监听，子类可不调用super
     */
    protected void initListener() {
    }

    /**
     * 申请资源（如注册事件），与releaseResources成对调用
     */
    protected void initResources() {
    }

    /**
     * 释放资源，在onDestroyView中调用
     */
    protected void releaseResources() {
    }

    /**
     * 显示加载对话框，已显示时不再重复创建
     */
    public void showLoading() {
        // Nothing happens without an activity or while the kept dialog is showing; a kept dialog
        // that is no longer showing is replaced by a new one from CommonUtils.
        if (getActivity() != null && (loadingDialog == null || !loadingDialog.isShowing())) {
            loadingDialog = CommonUtils.createLoadingDialog(getActivity(), true);
        }
    }

    /**
     * 关闭加载对话框，可重复调用，Fragment分离后也可调用
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Dropping the reference makes the next showLoading create a fresh dialog.
            loadingDialog = null;
        }
    }
}
