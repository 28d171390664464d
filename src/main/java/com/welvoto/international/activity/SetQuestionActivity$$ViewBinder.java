/*
 * Binds SetQuestionActivity's question_lv field to the ListView with id question_lv in the given
 * source, and clears it again on unbind.
 */
package com.welvoto.international.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvoto.online.International.R;

public class SetQuestionActivity$$ViewBinder<T extends SetQuestionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binder<T>(target, finder, source);
  }

  protected static class Binder<T extends SetQuestionActivity> implements Unbinder {
    protected T target;

    protected Binder(T target, Finder finder, Object source) {
      this.target = target;

      // Throws if the view is missing or is not a ListView.
      target.question_lv = finder.findRequiredViewAsType(source, R.id.question_lv, "field 'question_lv'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.question_lv = null;

      this.target = null;
    }
  }
}
