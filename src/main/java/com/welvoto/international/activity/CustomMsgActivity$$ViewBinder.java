package com.welvoto.international.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.b;

import com.welvoto.online.International.R;

/**
 * Binds mListView from R.id.custom_msg_listview onto the activity.
 */
public class CustomMsgActivity$$ViewBinder<T extends CustomMsgActivity> implements b<T> {
    @Override
    public Unbinder a(Finder finder, T target, Object source) {
        return new CustomMsgUnbinder<>(target, finder, source);
    }

    protected static class CustomMsgUnbinder<T extends CustomMsgActivity> implements Unbinder {
        protected T target;

        protected CustomMsgUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The string names the target field and appears in binding error messages.
            target.mListView = finder.a(source, R.id.custom_msg_listview, "field 'mListView'", ListView.class);
        }
    }
}
