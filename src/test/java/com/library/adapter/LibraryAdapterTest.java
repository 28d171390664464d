/*
 * Robolectric tests for two library adapters. The first checks SingleChoiceAdapter's preselection,
 * toggling in multi-choice mode and replacement in single-choice mode, reading state from the
 * caller's list and from freshly built rows. The second checks that CommonRecyclerViewAdapter,
 * once given a header view, offsets every data position by one for view types, binding, click
 * callbacks and getItem.
 */
package com.library.adapter;

import android.app.Application;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.library.R;
import com.library.adapter.recyclerview.CommonRecyclerViewAdapter;
import com.library.adapter.recyclerview.RecyclerViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryAdapterTest {

    /**
     * The Robolectric application context, used for inflation and for the views the tests create.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a new row with no convertView each time, so the checkbox shows the state the adapter
     * holds for that position and not a state left on an earlier view; the FrameLayout only serves
     * as parent for inflation.
     */
    private CheckBox box(SingleChoiceAdapter adapter, int position) {
        return (CheckBox) adapter.getView(position, null, new FrameLayout(context)).findViewById(R.id.item_checkBox);
    }

    @Test
    public void singleChoiceAdapter_multiAndSingleChoiceWithPreselection() {
        List<String> items = Arrays.asList("a", "b", "c");

        List<String> multi = new ArrayList<String>();
        // The preselection string is split at '|' into the caller's list in order; with false as
        // the third argument the adapter keeps several choices.
        SingleChoiceAdapter multiAdapter = new SingleChoiceAdapter(context, items, false, multi, "a|b");
        assertEquals(Arrays.asList("a", "b"), multi);
        assertTrue(box(multiAdapter, 0).isChecked());
        assertFalse(box(multiAdapter, 2).isChecked());
        box(multiAdapter, 2).performClick();
        // Trace: [a, b] gains c at the end, giving [a, b, c]; clicking a removes it, leaving [b,
        // c].
        box(multiAdapter, 0).performClick();
        assertEquals(Arrays.asList("b", "c"), multi);
        assertFalse(box(multiAdapter, 0).isChecked());

        List<String> single = new ArrayList<String>();
        SingleChoiceAdapter singleAdapter = new SingleChoiceAdapter(context, items, true, single, "a|b");
        // With true the same preselection is given, and one click on c leaves only [c] in the list
        // and only row 2 checked.
        box(singleAdapter, 2).performClick();
        assertEquals(Arrays.asList("c"), single);
        assertFalse(box(singleAdapter, 0).isChecked());
        assertFalse(box(singleAdapter, 1).isChecked());
        assertTrue(box(singleAdapter, 2).isChecked());
    }

    @Test
    public void commonRecyclerViewAdapter_headerShiftsDataPositionsByOne() {
        final List<String> bound = new ArrayList<String>();
        CommonRecyclerViewAdapter<String> adapter = new CommonRecyclerViewAdapter<String>(context, R.layout.item_text,
                Arrays.asList("a", "b")) {
            @Override
            protected void convert(int position, RecyclerViewHolder holder, String item) {
                holder.setText(R.id.item_text, item);
                // Recording position plus item shows which data position the adapter passes for a
                // given adapter position.
                bound.add(position + item);
            }
        };
        final int[] clicked = {-1};
        adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, RecyclerViewHolder holder) {
                clicked[0] = position;
            }
        });
        // Adding a header makes adapter position 0 the header and moves the two data rows to
        // positions 1 and 2.
        adapter.setHeaderView(new View(context));

        // Two items plus the header.
        assertEquals(3, adapter.getItemCount());
        // View type 0 is the header and 1 a data row; the holder below is created for type 1.
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(2));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 1);
        // Adapter position 2 is data position 1, so convert receives 1 and "b", recorded as "1b".
        adapter.onBindViewHolder(holder, 2);
        assertEquals(Arrays.asList("1b"), bound);
        assertEquals("b", ((TextView) ((RecyclerViewHolder) holder).getView(R.id.item_text)).getText().toString());
        holder.itemView.performClick();
        // The click listener also gets the data position, 1, not the adapter position 2.
        assertEquals(1, clicked[0]);
        assertEquals("b", adapter.getItem(1));
        // Data position 2 is past the two items, and getItem returns null instead of throwing.
        assertNull(adapter.getItem(2));
    }
}
