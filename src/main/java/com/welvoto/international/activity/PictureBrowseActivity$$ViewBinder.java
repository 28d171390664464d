package com.welvoto.international.activity;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvoto.online.International.R;

/**
 * 多图浏览
 */
public class PictureBrowseActivity$$ViewBinder<T extends PictureBrowseActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new PictureBrowseViewBinding<>(target, finder, source);
    }

    protected static class PictureBrowseViewBinding<T extends PictureBrowseActivity> implements Unbinder {
        protected T target;

        protected PictureBrowseViewBinding(T target, Finder finder, Object source) {
            this.target = target;

            // Throws if pic_viewpager is missing or is not a ViewPager.
            target.mViewPager = finder.findRequiredViewAsType(source, R.id.pic_viewpager, "field 'mViewPager'", ViewPager.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call throws instead of passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mViewPager = null;

            this.target = null;
        }
    }
}
