/*
 * Binds the guide screen's six view fields to their layout views when bind is called, and clears
 * them again on unbind. The returned unbinder holds the target. Once unbind has run, that
 * reference is null, so a second unbind throws instead of doing nothing.
 */
package com.welvoto.international.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvoto.online.International.R;
import com.library.widgets.ScrollControlViewPager;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Views are looked up inside the unbinder's constructor, so binding and creating the
        // unbinder happen in one step.
        return new ActivityUnbinder<>(target, finder, source);
    }

    protected static class ActivityUnbinder<T extends GuideActivity> implements Unbinder {
        protected T target;

        protected ActivityUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup gets a description of its field, so a view that is missing or of the
            // wrong type fails with a message naming the field it was meant for.
            target.mTvLeft = finder.findRequiredViewAsType(source, R.id.guide_tv_left, "field 'mTvLeft'", TextView.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.guide_tv_title, "field 'mTvTitle'", TextView.class);
            target.mTvRight = finder.findRequiredViewAsType(source, R.id.guide_tv_right, "field 'mTvRight'", TextView.class);
            target.mCountryListView = finder.findRequiredViewAsType(source, R.id.guide_country_list, "field 'mCountryListView'", ListView.class);
            target.mAreaListView = finder.findRequiredViewAsType(source, R.id.guide_area_list, "field 'mAreaListView'", ListView.class);
            target.mGuideViewPager = finder.findRequiredViewAsType(source, R.id.guide_viewpager, "field 'mGuideViewPager'", ScrollControlViewPager.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvLeft = null;
            target.mTvTitle = null;
            target.mTvRight = null;
            target.mCountryListView = null;
            target.mAreaListView = null;
            target.mGuideViewPager = null;

            // Dropping the target is what makes a repeated unbind reach the exception above.
            this.target = null;
        }
    }
}
