/*
 * Activity base that gives initData an empty body, so subclasses override it only when needed.
 */
package com.welvoto.international.base;

/**
 * 需要管理Fragment的Activity基类，initData可不实现
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    @Override
    protected void initData() {
    }
}
