package com.library.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * SwipeRefreshLayout that refreshes by itself once, when it is first attached to a window: it
 * shows the spinner and calls the refresh listener set by then.
 */
public class AutoSwipeRefreshLayout extends SwipeRefreshLayout {

    private OnRefreshListener listener;
    /**
     * This is set on the first attach, so a later detach and re-attach does not refresh again.
     */
    private boolean autoRefreshed;

    public AutoSwipeRefreshLayout(Context context) {
        super(context);
    }

    public AutoSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        // It is kept here so the posted auto refresh can call it.
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!autoRefreshed) {
            autoRefreshed = true;
            // Posted so the spinner is set once the layout has been measured.
            post(new Runnable() {
                @Override
                public void run() {
                    // If no listener is set by the time this runs, the one auto refresh is used up
                    // and never happens.
                    if (listener != null) {
                        setRefreshing(true);
                        listener.onRefresh();
                    }
                }
            });
        }
    }
}
