/*
 * Attaches the like-me screen's two tab labels and its view pager to the fragment's fields, and
 * routes both tab clicks to the fragment's onClick. The unbinder's constructor finds and casts
 * each view and keeps the clickable ones. That lets unbind still remove their listeners after it
 * has set the fragment's fields to null. Calling unbind a second time throws.
 */
package com.welvoto.international.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvoto.online.International.R;
import com.library.widgets.ScrollControlViewPager;

public class LikeMeFragment$$ViewBinder<T extends LikeMeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new LikeMeViewUnbinder<>(target, finder, source);
  }

  protected static class LikeMeViewUnbinder<T extends LikeMeFragment> implements Unbinder {
    protected T target;

    private View viewTabWantKnow;

    private View viewTabVisitors;

    protected LikeMeViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // If the layout lacks this view or its type is not TextView, the call fails with the quoted
      // description.
      view = finder.findRequiredView(source, R.id.fragment_like_me_tab_want_know, "field 'mTvTabWantKnow' and method 'onClick'");
      target.mTvTabWantKnow = (TextView) finder.castView(view, R.id.fragment_like_me_tab_want_know, "field 'mTvTabWantKnow'");
      viewTabWantKnow = view;
      // Debounced, so a fast double tap on the tab reaches onClick only once.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.fragment_like_me_tab_visitors, "field 'mTvTabVisitors' and method 'onClick'");
      target.mTvTabVisitors = (TextView) finder.castView(view, R.id.fragment_like_me_tab_visitors, "field 'mTvTabVisitors'");
      viewTabVisitors = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      // The pager has no click binding, so unbind only sets its field to null and removes no
      // listener.
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.fragment_like_me_viewpager, "field 'mViewPager'", ScrollControlViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Stops a second unbind before it reaches the views that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTabWantKnow = null;
      target.mTvTabVisitors = null;
      target.mViewPager = null;
      viewTabWantKnow.setOnClickListener(null);
      viewTabWantKnow = null;
      viewTabVisitors.setOnClickListener(null);
      viewTabVisitors = null;

      this.target = null;
    }
  }
}
