package com.library.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Pull-to-refresh RecyclerView with load-more: scrolling up past the last row shows the loading
 * view below the list and calls the load-more listener once, until setLoadingMoreState is called.
 */
public class RefreshRecyclerView extends SwipeRefreshLayout {

    public interface OnLoadingMoreListener {
        void onLoadingMore();
    }

    private RecyclerView recyclerView;
    private FrameLayout loadingContainer;
    private OnLoadingMoreListener onLoadingMoreListener;
    /**
     * This is true from the load-more callback until setLoadingMoreState, so repeated scrolls at
     * the end do not call again.
     */
    private boolean loadingMore;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        recyclerView = new RecyclerView(context);
        // A zero height with weight 1 gives the list all the space left above the loading view.
        content.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        loadingContainer = new FrameLayout(context);
        loadingContainer.setVisibility(View.GONE);
        content.addView(loadingContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The refresh layout's only child is this column, not the list.
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Scrolling down with nothing left below: the last row is in view.
                if (dy > 0 && !view.canScrollVertically(1)) {
                    startLoadingMore();
                }
            }
        });
    }

    private void startLoadingMore() {
        // Load-more never starts during a pull refresh, while a load is running, or without a
        // listener.
        if (!loadingMore && !isRefreshing() && onLoadingMoreListener != null) {
            loadingMore = true;
            // The view is shown before the callback, so a listener that calls setLoadingMoreState
            // right away leaves it hidden.
            loadingContainer.setVisibility(View.VISIBLE);
            onLoadingMoreListener.onLoadingMore();
        }
    }

    /**
     * The refresh target is a layout holding the list, so the list itself decides whether a pull
     * refreshes.
     */
    @Override
    public boolean canChildScrollUp() {
        return recyclerView.canScrollVertically(-1);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLoadingView(View loadingView) {
        // Only one loading view is kept, and a new one replaces the old. The view must not already
        // have a parent, or addView throws.
        loadingContainer.removeAllViews();
        loadingContainer.addView(loadingView);
    }

    public void setOnLoadingMoreListener(OnLoadingMoreListener onLoadingMoreListener) {
        this.onLoadingMoreListener = onLoadingMoreListener;
    }

    /**
     * Ends a pull-to-refresh; state is 1 on success, 3 on failure, and either stops the spinner.
     */
    public void setRefreshState(int state) {
        // state is not read; both outcomes stop the spinner the same way.
        setRefreshing(false);
    }

    /**
     * Ends a load-more (state 1 success, 3 failure): hides the loading view and lets the next
     * scroll to the end load again.
     */
    public void setLoadingMoreState(int state) {
        // state is not read here either.
        loadingMore = false;
        loadingContainer.setVisibility(View.GONE);
    }
}
