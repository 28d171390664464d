/*
 * Runs subclass hooks in a fixed order after ButterKnife binding, so initView can use bound
 * fields. The single loading-dialog field is cleared on destroy before releaseResources and before
 * the framework teardown.
 */
package com.welvoto.international.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.welvoto.international.api.CommonUtils;

import butterknife.ButterKnife;

/**
 * 所有Activity的基类：设置布局、绑定控件，然后依次调用initView、initData、initListener，
 * 销毁时调用releaseResources。EventBus由子类自己注册。
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * 加载对话框，同一时间只有一个
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must come after setContentView because binding looks up views in the content just set.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before destroy keeps a showing dialog from leaking its window.
        hideLoading();
        releaseResources();
        super.onDestroy();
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
     * 释放资源，在onDestroy中调用
     */
    protected void releaseResources() {
    }

    /**
     * 显示加载对话框，已显示时不再重复创建
     */
    public void showLoading() {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            // A dialog that is no longer showing is replaced, not shown again.
            loadingDialog = CommonUtils.createLoadingDialog(this, true);
        }
    }

    /**
     * 关闭加载对话框，可重复调用
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Clearing the field lets the next showLoading build a fresh dialog.
            loadingDialog = null;
        }
    }
}
