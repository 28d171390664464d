/*
 * Date picker with three wheels for year, month and day. newInstance splits an optional
 * dash-separated value into year, month and day strings, and each setup method uses its string to
 * preselect the wheel entry with the same exact text. The length of the day wheel follows the
 * month: at setup it comes from a fixed rule, and later from the daysInMonth map whenever the
 * month wheel changes.
 */
package com.library.dialog;

import android.text.TextUtils;

import com.library.options.OptionLists;
import com.library.widgets.WheelView;

import java.util.HashMap;
import java.util.Map;

public class DateSelectDialog extends ThreeWheelDialog {

    private Listener listener;

    private String year;
    private String month;
    private String day;
    private WheelView dayWheel;
    /**
     * Keys are two-digit month strings. The month listener looks up the selected wheel text here,
     * so it only finds a count when the wheel items use the same form.
     */
    private Map<String, Integer> daysInMonth = new HashMap<>();

    public static DateSelectDialog newInstance(String title, String positiveText, String negativeText,
                                               boolean cancelable, String birthday, Listener listener) {
        DateSelectDialog dialog = new DateSelectDialog();
        dialog.listener = listener;
        dialog.setArguments(createArguments(title, null, positiveText, negativeText, cancelable));
        // Only a value containing a dash is parsed. The parts are taken as year, month and day in
        // that order, and fewer than three parts makes parts[2] throw
        // ArrayIndexOutOfBoundsException.
        if (!TextUtils.isEmpty(birthday) && birthday.contains("-")) {
            String[] parts = birthday.split("-");
            dialog.year = parts[0];
            dialog.month = parts[1];
            dialog.day = parts[2];
        }
        return dialog;
    }


    public DateSelectDialog() {
        daysInMonth.put("01", 31);
        daysInMonth.put("02", 28);
        daysInMonth.put("03", 31);
        daysInMonth.put("04", 30);
        daysInMonth.put("05", 31);
        daysInMonth.put("06", 30);
        daysInMonth.put("07", 31);
        daysInMonth.put("08", 31);
        daysInMonth.put("09", 30);
        daysInMonth.put("10", 31);
        daysInMonth.put("11", 30);
        daysInMonth.put("12", 31);
    }

    @Override
    protected void setupYearWheel(WheelView yearWheel) {
        yearWheel.setData(OptionLists.years());

        if (!TextUtils.isEmpty(year)) {
            for (int index = 0; index < OptionLists.years().size(); index++) {
                // Exact string match; if no entry equals the stored year, no default index is set.
                if (OptionLists.years().get(index).equals(year)) {
                    yearWheel.setDefaultIndex(index);
                    break;
                }
            }
        } else {
            // Without a stored year, the wheel opens on index 5 of OptionLists.years().
            yearWheel.setDefaultIndex(5);
        }
    }

    @Override
    protected Listener getListener() {
        return listener;
    }

    @Override
    protected void setupMonthWheel(final WheelView monthWheel) {
        monthWheel.setData(OptionLists.months());
        if (!TextUtils.isEmpty(month)) {
            for (int index = 0; index < OptionLists.months().size(); index++) {
                if (OptionLists.months().get(index).equals(month)) {
                    monthWheel.setDefaultIndex(index);
                    break;
                }
            }
        } else {
            monthWheel.setDefaultIndex(0);
        }

        monthWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String selectedItem) {
                // dayWheel is assigned only in setupDayWheel, so this relies on that method having
                // run before a month is selected. The count here comes from the map and does not
                // depend on the year.
                dayWheel.setData(OptionLists.numbersUpTo(daysInMonth.get(selectedItem)));
            }
        });
    }

    @Override
    protected void setupDayWheel(WheelView dayWheel) {
        this.dayWheel = dayWheel;
        int days = 31;

        if (!TextUtils.isEmpty(month)) {
            if (month.equals("04") || month.equals("06") || month.equals("09") || month.equals("11")) {
                days = 30;
            } else if (month.equals("02")) {
                // The leap rule is divisibility by 4 alone: year 2000 gives 29 and 2001 gives 28.
                // A non-numeric year makes parseInt throw NumberFormatException.
                if (year != null && Integer.parseInt(year) % 4 == 0) {
                    days = 29;
                } else {
                    days = 28;
                }
            } else {
                days = 31;
            }

        }
        dayWheel.setData(OptionLists.numbersUpTo(days));
        if (!TextUtils.isEmpty(day)) {
            // Matching is again by exact text, so the stored day must be in the same form as the
            // wheel's items; if nothing matches, no default index is set.
            for (int index = 0; index < OptionLists.numbersUpTo(days).size(); index++) {
                if (OptionLists.numbersUpTo(days).get(index).equals(day)) {
                    dayWheel.setDefaultIndex(index);
                    break;
                }
            }
        } else {
            dayWheel.setDefaultIndex(0);
        }
    }
}
