package com.library.widgets;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.library.R;
import com.library.adapter.base.ListAdapter;
import com.library.adapter.base.ViewHolder;
import com.library.adapter.recyclerview.CommonRecyclerViewAdapter;
import com.library.adapter.recyclerview.RecyclerViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryWidgetTest {

    private Activity activity;
    private final List<String> calls = new ArrayList<String>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** Puts the view on screen at a fixed size and lays it out. */
    private <T extends View> T shown(T view, int width, int height) {
        activity.setContentView(view, new ViewGroup.LayoutParams(width, height));
        shadowOf(getMainLooper()).idle();
        return view;
    }

    @Test
    public void wheelView_reportsUserSelectionOnly() {
        WheelView wheel = shown(new WheelView(activity), 200, ViewGroup.LayoutParams.WRAP_CONTENT);
        wheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String selectedItem) {
                calls.add(index + selectedItem);
            }
        });
        wheel.setData(Arrays.asList("01", "02", "03", "04", "05"));
        wheel.setDefaultIndex(1);
        wheel.setDefaultIndex(-1); // ignored
        assertEquals("02", wheel.getSelectedText());
        assertTrue(calls.isEmpty());

        float row = 40 * activity.getResources().getDisplayMetrics().density;
        touch(wheel, MotionEvent.ACTION_DOWN, 10, 100);
        touch(wheel, MotionEvent.ACTION_MOVE, 10, 100 - 2 * row);
        touch(wheel, MotionEvent.ACTION_UP, 10, 100 - 2 * row);
        assertEquals("04", wheel.getSelectedText());
        // A tap on the row just above the middle selects it.
        float above = wheel.getHeight() / 2f - row;
        touch(wheel, MotionEvent.ACTION_DOWN, 10, above);
        touch(wheel, MotionEvent.ACTION_UP, 10, above);
        assertEquals(Arrays.asList("304", "203"), calls);

        wheel.setData(Arrays.asList("01", "02")); // shorter list: the selection moves onto it
        assertEquals("02", wheel.getSelectedText());
    }

    @Test
    public void rangeSeekBar_reportsIntegerEndsWhileDragging() {
        RangeSeekBar bar = shown(new RangeSeekBar(activity), 224, ViewGroup.LayoutParams.WRAP_CONTENT);
        final List<Number> values = new ArrayList<Number>();
        bar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar b, Number minValue, Number maxValue) {
                values.add(minValue);
                values.add(maxValue);
            }
        });
        bar.setSelectedMinValue(20);
        bar.setSelectedMaxValue(80);
        assertTrue(values.isEmpty());

        // Default range 0..100 over 224 - 2 * 12 px: 2 px per step, value 0 at x = 12.
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(1f, density, 0f);
        touch(bar, MotionEvent.ACTION_DOWN, 12 + 2 * 20, 10); // on the min thumb
        touch(bar, MotionEvent.ACTION_MOVE, 12 + 2 * 30, 10);
        touch(bar, MotionEvent.ACTION_MOVE, 12 + 2 * 95, 10); // stops at the max thumb
        touch(bar, MotionEvent.ACTION_UP, 12 + 2 * 95, 10);
        assertEquals(Arrays.<Number>asList(30, 80, 80, 80), values);
        assertEquals(Integer.class, values.get(0).getClass());
    }

    @Test
    public void slidingCardLayout_swipesCardsAndPutsTheLastOneBack() {
        final ListAdapter<String> adapter = new ListAdapter<String>(activity, R.layout.item_text,
                Arrays.asList("a", "b", "c", "d", "e")) {
            @Override
            protected void convert(int position, ViewHolder holder, String item) {
                holder.setText(R.id.item_text, item);
            }
        };
        final SlidingCardLayout cards = shown(new SlidingCardLayout(activity), 400, 600);
        cards.setAdapter(adapter);
        cards.setOnCardSlidingListener(new SlidingCardLayout.OnCardSlidingListener() {
            @Override
            public void onScroll(float dx) {
            }

            @Override
            public void onCardDisliked(Object obj) {
                calls.add("dislike " + obj);
            }

            @Override
            public void onLoadMore(int remaining) {
                calls.add("more " + remaining);
            }

            @Override
            public void onCardLiked(Object obj) {
                calls.add("like " + obj);
            }

            @Override
            public void onTopCardRemoved() {
                adapter.remove(0);
            }
        });
        cards.setOnRevertListener(new SlidingCardLayout.OnRevertListener() {
            @Override
            public void onRevertStateChanged(boolean canRevert, int direction) {
                calls.add(canRevert + " " + direction);
            }

            @Override
            public void onRevert(int position, Object obj) {
                adapter.add(position, (String) obj);
            }
        });
        shadowOf(getMainLooper()).idle();

        touch(cards, MotionEvent.ACTION_DOWN, 200, 300);
        touch(cards, MotionEvent.ACTION_MOVE, 250, 300);
        touch(cards, MotionEvent.ACTION_MOVE, 350, 300);
        touch(cards, MotionEvent.ACTION_UP, 350, 300);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        cards.swipeLeft();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("c", ((TextView) cards.getTopCardView().findViewById(R.id.item_text)).getText().toString());

        cards.backToLast();
        assertEquals("b", ((TextView) cards.getTopCardView().findViewById(R.id.item_text)).getText().toString());
        assertEquals(Arrays.asList("like a", "true 1", "false 1", "dislike b", "true -1", "more 3", "false -1"), calls);
    }

    @Test
    public void autoSwipeRefreshLayout_refreshesOnceWhenShown() {
        final AutoSwipeRefreshLayout layout = new AutoSwipeRefreshLayout(activity);
        layout.addView(new FrameLayout(activity));
        layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh " + layout.isRefreshing());
            }
        });
        shown(layout, 300, 300);
        activity.setContentView(new View(activity));
        shown(layout, 300, 300);
        assertEquals(Arrays.asList("refresh true"), calls);
    }

    @Test
    public void refreshRecyclerView_loadsMoreOnceAtTheEndUntilTheStateIsSet() {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < 40; i++) {
            rows.add("row " + i);
        }
        RefreshRecyclerView list = new RefreshRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setLoadingView(new TextView(activity));
        list.setAdapter(new CommonRecyclerViewAdapter<String>(activity, R.layout.item_text, rows) {
            @Override
            protected void convert(int position, RecyclerViewHolder holder, String item) {
                holder.setText(R.id.item_text, item);
            }
        });
        list.setOnLoadingMoreListener(new RefreshRecyclerView.OnLoadingMoreListener() {
            @Override
            public void onLoadingMore() {
                calls.add("more");
            }
        });
        shown(list, 300, 400);
        RecyclerView recyclerView = findRecyclerView(list);

        recyclerView.scrollBy(0, 100000);
        recyclerView.scrollBy(0, 100000);
        assertEquals(1, calls.size());
        list.setLoadingMoreState(1);
        recyclerView.scrollBy(0, -100);
        recyclerView.scrollBy(0, 100000);
        assertEquals(2, calls.size());
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecyclerView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
