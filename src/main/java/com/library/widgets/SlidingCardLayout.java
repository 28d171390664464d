/*
 * Builds at most three card views from the adapter and lets the top one be dragged or flung.
 * Touches pass to the cards until a horizontal move exceeds the touch slop. The layout then takes
 * the gesture, moves and rotates the top card, and reports progress through onScroll. A fling
 * animates the card away, and when it ends onCardSwiped reports a like or dislike, asks the
 * listener to remove item 0, updates the revert state and may ask for more cards. Adapter changes
 * reach the DataSetObserver, which rebuilds the stack and clears flinging, so touches stay blocked
 * between a fling and that rebuild.
 */
package com.library.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

/**
 * Stack of cards from an adapter, item 0 on top. The top card follows a horizontal drag; let go
 * past a quarter of the width it flies out (right: liked, left: disliked), else it springs back.
 * The OnCardSlidingListener must then take item 0 out of the adapter (onTopCardRemoved); the
 * stack is rebuilt on every adapter change. The last swiped card can be put back with backToLast.
 */
public class SlidingCardLayout extends FrameLayout {

    public interface OnCardSlidingListener {
        /**
         * @param dx drag of the top card from -1 (far enough left to fly out) to 1 (right)
         */
        void onScroll(float dx);

        void onCardDisliked(Object obj);

        /**
         * Called once when few cards remain, and again only after the adapter has grown.
         */
        void onLoadMore(int remaining);

        void onCardLiked(Object obj);

        void onTopCardRemoved();
    }

    public interface OnCardItemClickListener {
        void onItemClick(View v, Object obj);
    }

    public interface OnRevertListener {
        /**
         * @param direction side the card concerned was swiped to: -1 left, 1 right
         */
        void onRevertStateChanged(boolean canRevert, int direction);

        /**
         * The listener puts obj back into the adapter at position (0, the top).
         */
        void onRevert(int position, Object obj);
    }

    /**
     * At most this many cards are built and shown at a time.
     */
    private static final int MAX_VISIBLE = 3;
    /**
     * Load more is asked for once the adapter holds this many cards or fewer after a swipe.
     */
    private static final int PRELOAD_COUNT = 3;

    private BaseAdapter adapter;
    private OnCardSlidingListener onCardSlidingListener;
    private OnCardItemClickListener onCardItemClickListener;
    private OnRevertListener onRevertListener;
    private View topCard;
    /**
     * Item of the last swiped card, kept for backToLast, with lastDirection the side it went to;
     * null once reverted.
     */
    private Object lastCard;
    private int lastDirection;
    /**
     * Adapter count at the last change, used to tell growth from shrinking.
     */
    private int lastCount;
    private boolean loadMoreRequested;
    private boolean flinging;
    private boolean dragging;
    private float downX;
    private final int touchSlop;
    private final float cardOffset;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Only growth rearms load more; the removal after a swipe does not.
            if (adapter.getCount() > lastCount) {
                loadMoreRequested = false;
            }
            lastCount = adapter.getCount();
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public SlidingCardLayout(Context context) {
        this(context, null);
    }

    public SlidingCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        cardOffset = 8 * context.getResources().getDisplayMetrics().density;
    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        lastCount = adapter.getCount();
        rebuild();
    }

    public void setOnCardSlidingListener(OnCardSlidingListener onCardSlidingListener) {
        this.onCardSlidingListener = onCardSlidingListener;
    }

    public void setOnCardItemClickListener(OnCardItemClickListener onCardItemClickListener) {
        this.onCardItemClickListener = onCardItemClickListener;
    }

    public void setOnRevertListener(OnRevertListener onRevertListener) {
        this.onRevertListener = onRevertListener;
    }

    public View getTopCardView() {
        return topCard;
    }

    private void rebuild() {
        // Every change throws away all card views, including a flung card still off-screen, and
        // builds new ones without reusing views.
        removeAllViews();
        topCard = null;
        flinging = false;
        int count = Math.min(adapter.getCount(), MAX_VISIBLE);
        // Added bottom first, so item 0 is drawn on top; lower cards peek out below it.
        for (int i = count - 1; i >= 0; i--) {
            View card = adapter.getView(i, null, this);
            // Each lower card sits one offset further down: at density 2 the offset is 16px, so
            // item 2 is moved 32px.
            card.setTranslationY(i * cardOffset);
            addView(card);
        }
        if (count > 0) {
            // The last child added is item 0.
            topCard = getChildAt(getChildCount() - 1);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (topCard == null || flinging) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(ev.getX());
                break;
        }
        // Stays false for taps and small moves, so the children keep those; only a drag past the
        // slop is taken.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (topCard == null || flinging) {
            return false;
        }
        float dx = ev.getX() - downX;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                // Returning true here keeps the gesture when no child took the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(ev.getX());
                if (dragging) {
                    moveTopCard(dx);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    if (onCardItemClickListener != null) {
                        // A release without a drag is a click on the top card, reported with item
                        // 0.
                        onCardItemClickListener.onItemClick(topCard, adapter.getItem(0));
                    }
                } else if (Math.abs(dx) > getWidth() / 4f) {
                    // With width 400 the card flies out only past 100px in either direction; a
                    // shorter drag springs back through moveTopCard(0).
                    fling(dx > 0 ? 1 : -1);
                } else {
                    moveTopCard(0);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel always springs the card back, however far it was dragged.
                moveTopCard(0);
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startDragIfMoved(float x) {
        if (!dragging && Math.abs(x - downX) > touchSlop) {
            dragging = true;
            // From here the parent can no longer intercept, so a scrolling container does not take
            // the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void moveTopCard(float dx) {
        float threshold = Math.max(1, getWidth() / 4f);
        topCard.setTranslationX(dx);
        // The rotation grows to 15 degrees at a drag of the full width, so 200px of 400 tilts the
        // card 7.5 degrees.
        topCard.setRotation(15 * dx / Math.max(1, getWidth()));
        if (onCardSlidingListener != null) {
            // dx 50 with threshold 100 reports 0.5, and beyond the threshold the value stays at 1
            // or -1. The max of 1 avoids dividing by zero before layout.
            onCardSlidingListener.onScroll(Math.max(-1, Math.min(1, dx / threshold)));
        }
    }

    public void swipeLeft() {
        if (topCard != null && !flinging) {
            fling(-1);
        }
    }

    public void swipeRight() {
        if (topCard != null && !flinging) {
            fling(1);
        }
    }

    private void fling(final int direction) {
        // Blocks touches and the swipe methods until a rebuild clears it.
        flinging = true;
        // One and a half widths moves the card wholly off screen whatever its drag, and
        // onCardSwiped runs when the animation ends.
        topCard.animate()
                .translationX(direction * getWidth() * 1.5f)
                .rotation(direction * 30)
                .setDuration(250)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        onCardSwiped(direction);
                    }
                });
    }

    private void onCardSwiped(int direction) {
        // Read before onTopCardRemoved, while the swiped card is still item 0.
        Object card = adapter.getItem(0);
        // A swipe to the other side first turns off the revert state reported for the previous
        // side.
        if (lastCard != null && lastDirection != direction && onRevertListener != null) {
            onRevertListener.onRevertStateChanged(false, lastDirection);
        }
        lastCard = card;
        lastDirection = direction;
        if (onCardSlidingListener != null) {
            if (direction < 0) {
                onCardSlidingListener.onCardDisliked(card);
            } else {
                onCardSlidingListener.onCardLiked(card);
            }
            // The listener removes item 0 here, and the adapter change then rebuilds the stack.
            onCardSlidingListener.onTopCardRemoved();
        }
        if (onRevertListener != null) {
            onRevertListener.onRevertStateChanged(true, direction);
        }
        // Counted after that removal: 4 cards become 3, so onLoadMore(3) fires, and it does not
        // fire again until the adapter grows.
        if (onCardSlidingListener != null && !loadMoreRequested && adapter.getCount() <= PRELOAD_COUNT) {
            loadMoreRequested = true;
            onCardSlidingListener.onLoadMore(adapter.getCount());
        }
    }

    /**
     * Puts the last swiped card back on top through the OnRevertListener; once only.
     */
    public void backToLast() {
        if (lastCard == null) {
            return;
        }
        Object card = lastCard;
        // Cleared before the callback, so a second call does nothing; lastDirection is kept for
        // the report below.
        lastCard = null;
        if (onRevertListener != null) {
            // When the listener inserts the item and the adapter notifies, the observer rebuilds
            // the stack with it on top.
            onRevertListener.onRevert(0, card);
            onRevertListener.onRevertStateChanged(false, lastDirection);
        }
    }
}
