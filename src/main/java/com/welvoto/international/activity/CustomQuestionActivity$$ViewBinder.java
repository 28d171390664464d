/*
 * Wires a CustomQuestionActivity to its views: the recycler view and the add button go into
 * mRecyclerview and mBtnAdd, and clicks on the button call addCustomQuestion. The unbinder does
 * this in its constructor and undoes it in unbind(), which can run only once.
 */
package com.welvoto.international.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.ViewBinder;

import com.welvoto.online.International.R;

public class CustomQuestionActivity$$ViewBinder<T extends CustomQuestionActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new CustomQuestionUnbinder<>(target, finder, source);
    }

    protected static class CustomQuestionUnbinder<T extends CustomQuestionActivity> implements Unbinder {
        protected T target;
        /**
         * Kept apart from the target's field so unbind() can still detach the click listener after
         * mBtnAdd is cleared.
         */
        private View addButtonView;

        protected CustomQuestionUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.custom_question_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
            // Looked up once as a plain View, so the same instance serves as the cast field and as
            // the click source.
            View addButton = finder.findRequiredView(source, R.id.add_custom_question, "field 'mBtnAdd' and method 'addCustomQuestion'");
            target.mBtnAdd = (Button) finder.castView(addButton, R.id.add_custom_question, "field 'mBtnAdd'");
            addButtonView = addButton;
            // ButterKnife's debouncing listener ignores further clicks until it re-enables itself.
            addButtonView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                        target.addCustomQuestion();
                    }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mRecyclerview = null;
            target.mBtnAdd = null;
            // Removing the listener also drops the anonymous class that holds the target.
            addButtonView.setOnClickListener(null);
            addButtonView = null;

            this.target = null;
        }
    }
}
