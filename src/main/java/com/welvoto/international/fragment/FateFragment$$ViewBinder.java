/*
 * Attaches the two tab labels and the view pager of the fate screen to the fragment's fields, and
 * routes both tab clicks to the fragment's onClick. The unbinder's constructor does the lookups in
 * order and keeps each clickable view. That lets unbind remove the listeners after the fields are
 * set to null; a second unbind throws.
 */
package com.welvoto.international.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvoto.online.International.R;
import com.library.widgets.ScrollControlViewPager;

public class FateFragment$$ViewBinder<T extends FateFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new FateViewUnbinder<>(target, finder, source);
  }

  protected static class FateViewUnbinder<T extends FateFragment> implements Unbinder {
    protected T target;

    private View viewTabCard;

    private View viewTabList;

    protected FateViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // If the layout lacks this view, the call fails with the quoted field and method
      // description.
      view = finder.findRequiredView(source, R.id.fragment_fate_tab_card, "field 'mTvTabCard' and method 'onClick'");
      target.mTvTabCard = (TextView) finder.castView(view, R.id.fragment_fate_tab_card, "field 'mTvTabCard'");
      viewTabCard = view;
      // Debounced, so a fast double tap on the tab reaches onClick only once.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.fragment_fate_tab_list, "field 'mTvTabList' and method 'onClick'");
      target.mTvTabList = (TextView) finder.castView(view, R.id.fragment_fate_tab_list, "field 'mTvTabList'");
      viewTabList = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      // The pager takes no click listener, so only its field is bound and unbind has no listener
      // to clear for it.
      target.mFateViewpager = finder.findRequiredViewAsType(source, R.id.fragment_fate_viewpager, "field 'mFateViewpager'", ScrollControlViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Stops a second unbind before it reaches the views that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTabCard = null;
      target.mTvTabList = null;
      target.mFateViewpager = null;
      viewTabCard.setOnClickListener(null);
      viewTabCard = null;
      viewTabList.setOnClickListener(null);
      viewTabList = null;

      this.target = null;
    }
  }
}
