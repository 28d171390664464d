/*
 * Age picker built on the single-wheel dialog: it fills the wheel from OptionLists.ages() and
 * preselects index 6, and the base class reports the chosen text to the listener on confirm.
 */
package com.library.dialog;

import com.library.options.OptionLists;
import com.library.widgets.WheelView;

public class AgeSelectDialog extends OneWheelDialog {

    private OneWheelCallback listener;

    public static AgeSelectDialog newInstance(String title, String positiveText, String negativeText,
                                              boolean cancelable, OneWheelCallback listener) {
        AgeSelectDialog dialog = new AgeSelectDialog();
        // The listener lives only in this field, not in the arguments; the base class reads it
        // through getListener during initView.
        dialog.listener = listener;
        dialog.setArguments(createArguments(title, null, positiveText, negativeText, cancelable));
        return dialog;
    }

    @Override
    protected void setupWheel(final WheelView wheelView) {
        wheelView.setData(OptionLists.ages());
        wheelView.setDefaultIndex(6);
    }

    @Override
    protected OneWheelCallback getListener() {
        return listener;
    }
}
