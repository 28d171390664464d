/*
 * A one-wheel picker filled with income options. The default selection is the middle entry, and
 * the choice is reported to the callback passed to newInstance. The callback is kept in a field,
 * not in the argument bundle.
 */
package com.welvoto.international.dialog;

import android.os.Bundle;

import com.welvoto.international.api.ProfileOptions;
import com.library.dialog.OneWheelDialog;
import com.library.widgets.WheelView;

import java.util.List;

/**
 * 选择收入的滚轮Dialog
 */
public class IncomeWheelDialog extends OneWheelDialog {
    private OneWheelCallback listener;

    public static IncomeWheelDialog newInstance(String title, OneWheelCallback listener) {
        IncomeWheelDialog dialog = new IncomeWheelDialog();
        dialog.listener = listener;
        Bundle args = createArguments(title, null, null, null,true);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void setupWheel(WheelView wheel) {
        List<String> incomeList = ProfileOptions.getWorkMoneyList();
        wheel.setData(incomeList);
        // The middle entry is selected by default. With 7 options, 7 / 2 = 3, the fourth item;
        // with 8 options, 8 / 2 = 4, the fifth item.
        wheel.setDefaultIndex(incomeList.size() / 2);
    }

    @Override
    protected OneWheelCallback getListener() {
        return listener;
    }

}
