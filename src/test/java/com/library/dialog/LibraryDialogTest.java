/*
 * Robolectric tests for the library's dialogs, shown on the fragment manager of a started
 * FragmentActivity. Dialogs are shown through DialogHelper or through newInstance and show; the
 * main looper is idled so the show transaction commits, and views are reached through the dialog
 * window's decor view. Wheels are moved by synthetic drags and buttons or rows by clicks, and
 * every listener callback is appended to calls, whose final contents each test asserts.
 */
package com.library.dialog;

import android.app.Application;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.library.R;
import com.library.util.DialogHelper;
import com.library.widgets.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryDialogTest {

    /**
     * Made fresh for each test in setUp from an activity that has gone through its whole startup.
     */
    private FragmentManager fm;
    /**
     * Callbacks in the order they happened; JUnit creates a new instance for each test, so each
     * test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<String>();

    @Before
    public void setUp() {
        fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
    }

    /**
     * DialogFragment.show commits asynchronously, so the looper is idled before the lookup; a tag
     * with no fragment fails here with a NullPointerException.
     */
    private View shown(String tag) {
        shadowOf(getMainLooper()).idle();
        return ((DialogFragment) fm.findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** Drags a wheel by the given distance in pixels (negative: rows move up, later rows come in). */
    private static void drag(View wheel, float dy) {
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
    }

    private static float row(View wheel) {
        // The pixel height the tests take for one wheel row: 40 dp scaled by screen density, for
        // example 40 px at density 1.
        return 40 * wheel.getResources().getDisplayMetrics().density;
    }

    private final ThreeWheelDialog.Listener dateListener = new ThreeWheelDialog.Listener() {
        @Override
        public void onConfirm(View view, String year, String month, String day) {
            // Records a confirmation as year-month-day, for example 1990-05-31.
            calls.add(year + "-" + month + "-" + day);
        }

        @Override
        public void onCancel(View view) {
            calls.add("cancel");
        }
    };

    /** Shows the date dialog on a birthday and returns the last day its day wheel offers. */
    private String lastDay(String birthday) {
        // DialogHelper shows the dialog under the tag "dateSelectDialog", which the lookups below
        // depend on.
        DialogHelper.showDateSelectDialog(fm, "Birthday", "OK", "No", false, birthday, dateListener);
        WheelView day = (WheelView) shown("dateSelectDialog").findViewById(R.id.dialog_three_wheel_day);
        // A drag far longer than any day list stops the wheel at its last row, so the selection is
        // the last day offered.
        drag(day, -100000);
        String last = day.getSelectedText();
        ((DialogFragment) fm.findFragmentByTag("dateSelectDialog")).dismiss();
        // Idling lets the dismissal commit, so the next call under the same tag does not find this
        // dialog.
        shadowOf(getMainLooper()).idle();
        return last;
    }

    @Test
    public void dateSelectDialog_dayListsFollowMonthAndYear() {
        // 2000 is a leap year, so February ends on the 29th; 1999 gives 28, April gives 30, and
        // with no birthday the offered month has 31 days.
        assertEquals("29", lastDay("2000-02-10"));
        assertEquals("28", lastDay("1999-02-10"));
        assertEquals("30", lastDay("1999-04-10"));
        assertEquals("31", lastDay(null));

        DialogHelper.showDateSelectDialog(fm, "Birthday", "OK", "No", false, "1990-04-30", dateListener);
        View dialog = shown("dateSelectDialog");
        WheelView month = (WheelView) dialog.findViewById(R.id.dialog_three_wheel_month);
        WheelView day = (WheelView) dialog.findViewById(R.id.dialog_three_wheel_day);
        // The preselected day is the 30th of April.
        assertEquals("30", day.getSelectedText());
        drag(month, -row(month)); // one row on: May
        // Once the month is May the day wheel offers 31 days, and this drag selects the last one.
        drag(day, -100000);
        dialog.findViewById(R.id.dialog_three_wheel_sure).performClick();
        // Only one entry, because dismissing the earlier dialogs through the fragment did not call
        // onCancel; the month is reported with two digits.
        assertEquals(Arrays.asList("1990-05-31"), calls);
    }

    @Test
    public void listDialogs_reportPicksToTheirListener() {
        ListItemListener listListener = new ListItemListener() {
            public void onConfirm(View view) { calls.add("confirm"); }
            public void onCancel(View view) { calls.add("cancel"); }
            public void onItemClick(View view, String item) { calls.add(item); }
        };
        List<String> items = Arrays.asList("a", "b");
        // Clicking row 1 reports "b" through onItemClick.
        ListDialog.newInstance("T", "OK", "No", true, items, listListener).show(fm, "list");
        ((ListView) shown("list").findViewById(R.id.dialog_two_btn_content)).performItemClick(null, 1, 0);
        // The double-button list reports row 0 as "a" the same way.
        ListDoubleButtonDialog.newInstance("T", "OK", "No", true, items, listListener).show(fm, "list2");
        ((ListView) shown("list2").findViewById(R.id.dialog_two_btn_content)).performItemClick(null, 0, 0);
        CheckBoxDoubleButtonDialog.newInstance("T", "OK", "No", true, items, new CheckBoxListener() {
            public void onConfirm(View view, List<String> selectedItems) { calls.add(selectedItems.toString()); }
            public void onCancel(View view) { calls.add("cancel"); }
        }).show(fm, "check");
        ListView checks = (ListView) shown("check").findViewById(R.id.dialog_two_btn_content);
        // A row built by getView with no convertView still changes the adapter's selection when
        // its checkbox is clicked, so the confirm below reports it.
        checks.getAdapter().getView(1, null, checks).findViewById(R.id.item_checkBox).performClick();
        shown("check").findViewById(R.id.dialog_two_btn_sure).performClick();
        // Confirmed without moving the wheel, so the reported key is the dialog's default, "24".
        AgeSelectDialog.newInstance("Age", "OK", "No", true, new OneWheelDialog.OneWheelCallback() {
            public void onConfirm(View view, String key) { calls.add(key); }
            public void onCancel(View view) { calls.add("cancel"); }
        }).show(fm, "age");
        shown("age").findViewById(R.id.dialog_one_wheel_sure).performClick();
        // No confirm or cancel entries appear, so the item clicks in the two list dialogs called
        // onItemClick only.
        assertEquals(Arrays.asList("b", "a", "[b]", "24"), calls);
    }
}
