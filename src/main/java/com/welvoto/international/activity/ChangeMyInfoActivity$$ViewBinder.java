/*
 * Binds the list view with id lv_myinfo into a ChangeMyInfoActivity's mListView field and clears
 * that field again on unbind. bind() hands the work to an unbinder, which looks the view up in its
 * constructor and keeps the target until unbind() runs.
 */
package com.welvoto.international.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvoto.online.International.R;

public class ChangeMyInfoActivity$$ViewBinder<T extends ChangeMyInfoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new ChangeMyInfoUnbinder<>(target, finder, source);
    }

    protected static class ChangeMyInfoUnbinder<T extends ChangeMyInfoActivity> implements Unbinder {
        protected T target;

        protected ChangeMyInfoUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mListView = finder.findRequiredViewAsType(source, R.id.lv_myinfo, "field 'mListView'", ListView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind() finds target already null and throws, so the bindings can be
            // cleared only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mListView = null;

            this.target = null;
        }
    }
}
