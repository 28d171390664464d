/*
 * Butter Knife binding for RecommendMsgActivity. The unbinder's constructor assigns the required
 * list view to the activity; unbind clears it and then the target, so a second unbind throws the
 * "already cleared" exception.
 */
package com.welvoto.international.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvoto.online.International.R;

public class RecommendMsgActivity$$ViewBinder<T extends RecommendMsgActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new RecommendMsgActivity$$ViewBinder.ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends RecommendMsgActivity> implements Unbinder {
    protected T target;

    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Fails if the source has no view with this id or the view is not a ListView.
      target.mListView = finder.findRequiredViewAsType(source, R.id.recommend_msg_listview, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mListView = null;

      this.target = null;
    }
  }
}
