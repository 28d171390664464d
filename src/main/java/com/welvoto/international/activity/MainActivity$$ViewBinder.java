package com.welvoto.international.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.welvoto.online.International.R;
import com.library.widgets.ScrollControlViewPager;

/**
 * 主界面
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Returns an Unbinder that keeps the target, so unbind can clear the same fields later.
        return new MainActivityViewBinding<>(target, finder, source);
    }

    protected static class MainActivityViewBinding<T extends MainActivity> implements Unbinder {
        protected T target;

        protected MainActivityViewBinding(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup throws if the id is missing from the layout or the view is of another
            // type; the quoted field name goes into that message.
            target.mViewPager = finder.findRequiredViewAsType(source, R.id.main_content_viewpager, "field 'mViewPager'", ScrollControlViewPager.class);
            target.mBottomNavigationBar = finder.findRequiredViewAsType(source, R.id.main_bottom_nav_bar, "field 'mBottomNavigationBar'", BottomNavigationBar.class);
            target.mRlHeadMsg = finder.findRequiredViewAsType(source, R.id.headMsgContainer, "field 'mRlHeadMsg'", RelativeLayout.class);
            target.mTvHeadMsgContent = finder.findRequiredViewAsType(source, R.id.headMsgContent, "field 'mTvHeadMsgContent'", TextView.class);
            target.mIvHeadMsgClear = finder.findRequiredViewAsType(source, R.id.headMsgClear, "field 'mIvHeadMsgClear'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call throws instead of passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mViewPager = null;
            target.mBottomNavigationBar = null;
            target.mRlHeadMsg = null;
            target.mTvHeadMsgContent = null;
            target.mIvHeadMsgClear = null;

            // Dropping the reference marks the binding as cleared and lets the activity be
            // collected.
            this.target = null;
        }
    }
}
