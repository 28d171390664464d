package com.welvoto.international.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.b;

import com.welvoto.online.International.R;

/**
 * Binds mListView from R.id.lv_myinfo onto the activity.
 */
public class ChangeMyInfoActivity$$ViewBinder<T extends ChangeMyInfoActivity> implements b<T> {
    @Override
    public Unbinder a(Finder finder, final T target, Object source) {
        return new ChangeMyInfoUnbinder<>(target, finder, source);
    }

    protected static class ChangeMyInfoUnbinder<T extends ChangeMyInfoActivity> implements Unbinder {
        protected T target;

        protected ChangeMyInfoUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Looks up the ListView by id. The string names the target field and appears in
            // binding error messages.
            target.mListView = finder.a(source, R.id.lv_myinfo, "field 'mListView'", ListView.class);
        }
    }
}
