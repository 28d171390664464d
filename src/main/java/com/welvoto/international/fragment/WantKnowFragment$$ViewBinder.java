/*
 * ButterKnife view binder for WantKnowFragment. bind returns an Unbinder whose constructor looks
 * up the list view by id in the source and stores it in the fragment's mRecyclerView field, and
 * whose unbind clears that field. Each Unbinder holds its target until unbind, so unbind can run
 * only once.
 */
package com.welvoto.international.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvoto.online.International.R;
import com.library.widgets.RefreshRecyclerView;

public class WantKnowFragment$$ViewBinder<T extends com.welvoto.international.fragment.WantKnowFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    return new WantKnowFragmentUnbinder<>(target, finder, source);
  }

  protected static class WantKnowFragmentUnbinder<T extends com.welvoto.international.fragment.WantKnowFragment> implements Unbinder {
    protected T target;

    protected WantKnowFragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws, naming the field, when the id is missing from the source or
      // the view is not a RefreshRecyclerView.
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.fragment_want_know_recyclerview, "field 'mRecyclerView'", RefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerView = null;

      this.target = null;
    }
  }
}
