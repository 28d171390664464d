/*
 * Binds the filter list view into a SearchFilterActivity through Butter Knife's Finder and clears
 * it again. bind returns a new SearchFilterUnbinder holding the target; its unbind nulls
 * mFilterListView and the target, so a second call throws IllegalStateException.
 */
package com.welvoto.international.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvoto.online.International.R;

public class SearchFilterActivity$$ViewBinder<T extends SearchFilterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new SearchFilterUnbinder<T>(target, finder, source);
  }

  protected static class SearchFilterUnbinder<T extends SearchFilterActivity> implements Unbinder {
    protected T target;

    protected SearchFilterUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A layout without this id fails here with the field description.
      target.mFilterListView = finder.findRequiredViewAsType(source, R.id.search_filter_listview, "field 'mFilterListView'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFilterListView = null;

      this.target = null;
    }
  }
}
