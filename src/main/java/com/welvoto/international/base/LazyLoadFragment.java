/*
 * Fragment base that defers its first load until two conditions hold together: the view has been
 * created and the fragment is visible to the user. Both onViewCreated and setUserVisibleHint try
 * the load, because either can come first. isLoaded makes it run once per view, and onDestroyView
 * resets both flags so a recreated view loads again. Event registration goes through initResources
 * and releaseResources, tying it to the view's lifetime.
 */
package com.welvoto.international.base;

import android.os.Bundle;
import android.view.View;

/**
 * 懒加载Fragment：视图创建完成且第一次对用户可见时调用一次lazyLoad()（用于ViewPager中）。
 * registerEvents/unregisterEvents与视图的创建/销毁成对调用。
 */
public abstract class LazyLoadFragment extends BaseFragment {
    /**
     * 视图是否已创建
     */
    private boolean isPrepared;
    /**
     * 当前视图是否已加载过数据
     */
    private boolean isLoaded;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated follows onCreateView, so BaseFragment has already run initView and the
        // other init methods and lazyLoad can use the bound views.
        isPrepared = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before the view exists; isPrepared is then false and the load waits for
        // onViewCreated.
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        // super runs first, so releaseResources and thus unregisterEvents are called before the
        // flags are reset.
        super.onDestroyView();
        isPrepared = false;
        isLoaded = false;
    }

    private void tryLazyLoad() {
        if (isPrepared && !isLoaded && getUserVisibleHint()) {
            // Set before calling lazyLoad, so any tryLazyLoad reached while lazyLoad runs finds it
            // true and does nothing.
            isLoaded = true;
            lazyLoad();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initResources() {
        registerEvents();
    }

    @Override
    protected void releaseResources() {
        unregisterEvents();
    }

    /**
     * 注册事件
     */
    protected void registerEvents() {
    }

    /**
     * 注销事件
     */
    protected void unregisterEvents() {
    }

    /**
     * 第一次对用户可见时加载数据
     */
    protected abstract void lazyLoad();
}
