/*
 * Binds SearchFragment's list, empty-result panel and clear button from the search layout, and
 * clears them on unbind. bind returns an unbinder whose constructor does the three required
 * lookups; unbind nulls those fields and may be called only once.
 */
package com.welvoto.international.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvoto.online.International.R;
import com.library.widgets.RefreshRecyclerView;

public class SearchFragment$$ViewBinder<T extends com.welvoto.international.fragment.SearchFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    return new SearchFragmentUnbinder<>(target, finder, source);
  }

  protected static class SearchFragmentUnbinder<T extends com.welvoto.international.fragment.SearchFragment> implements Unbinder {
    protected T target;

    protected SearchFragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Ids and field names differ here; for example, mIvClear comes from
      // fragment_search_clear_tip. The ids must match those in SearchFragment's @BindView
      // annotations, or the bind fails on the missing view.
      target.mRefreshRecyclerView = finder.findRequiredViewAsType(source, R.id.fragment_search_list, "field 'mRefreshRecyclerView'", RefreshRecyclerView.class);
      target.mLlEmpty = finder.findRequiredViewAsType(source, R.id.fragment_search_empty, "field 'mLlEmpty'", LinearLayout.class);
      target.mIvClear = finder.findRequiredViewAsType(source, R.id.fragment_search_clear_tip, "field 'mIvClear'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind again after the target was cleared throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRefreshRecyclerView = null;
      target.mLlEmpty = null;
      target.mIvClear = null;

      this.target = null;
    }
  }
}
