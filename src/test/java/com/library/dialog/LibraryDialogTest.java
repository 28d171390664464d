package com.library.dialog;

import android.app.Application;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;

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

    private FragmentManager fm;
    private final List<String> calls = new ArrayList<String>();

    @Before
    public void setUp() {
        fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
    }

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
        return 40 * wheel.getResources().getDisplayMetrics().density;
    }

    private final ThreeWheelDialog.Listener dateListener = new ThreeWheelDialog.Listener() {
        @Override
        public void onConfirm(View view, String year, String month, String day) {
            calls.add(year + "-" + month + "-" + day);
        }

        @Override
        public void onCancel(View view) {
            calls.add("cancel");
        }
    };

    /** Shows the date dialog on a birthday and returns the last day its day wheel offers. */
    private String lastDay(String birthday) {
        DialogHelper.showDateSelectDialog(fm, "Birthday", "OK", "No", false, birthday, dateListener);
        WheelView day = (WheelView) shown("dateSelectDialog").findViewById(R.id.dialog_three_wheel_day);
        drag(day, -100000);
        String last = day.getSelectedText();
        ((DialogFragment) fm.findFragmentByTag("dateSelectDialog")).dismiss();
        shadowOf(getMainLooper()).idle();
        return last;
    }

    @Test
    public void dateSelectDialog_dayListsFollowMonthAndYear() {
        assertEquals("29", lastDay("2000-02-10"));
        assertEquals("28", lastDay("1999-02-10"));
        assertEquals("30", lastDay("1999-04-10"));
        assertEquals("31", lastDay(null));

        DialogHelper.showDateSelectDialog(fm, "Birthday", "OK", "No", false, "1990-04-30", dateListener);
        View dialog = shown("dateSelectDialog");
        WheelView month = (WheelView) dialog.findViewById(R.id.dialog_three_wheel_month);
        WheelView day = (WheelView) dialog.findViewById(R.id.dialog_three_wheel_day);
        assertEquals("30", day.getSelectedText());
        drag(month, -row(month)); // one row on: May
        drag(day, -100000);
        dialog.findViewById(R.id.dialog_three_wheel_sure).performClick();
        assertEquals(Arrays.asList("1990-05-31"), calls);
    }
}
