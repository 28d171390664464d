/*
 * Binds the list view with id custom_msg_listview into a CustomMsgActivity's mListView field and
 * clears it on unbind. bind() creates an unbinder that does the lookup in its constructor and
 * holds the target until unbind() runs.
 */
package com.welvoto.international.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvoto.online.International.R;

public class CustomMsgActivity$$ViewBinder<T extends CustomMsgActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new CustomMsgUnbinder<>(target, finder, source);
    }

    protected static class CustomMsgUnbinder<T extends CustomMsgActivity> implements Unbinder {
        protected T target;

        protected CustomMsgUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mListView = finder.findRequiredViewAsType(source, R.id.custom_msg_listview, "field 'mListView'", ListView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind() sees the null target and throws, so the bindings can be cleared
            // only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mListView = null;

            this.target = null;
        }
    }
}
