package com.library.dialog;

import com.library.widgets.WheelView;

import java.util.List;

/**
 * Single-wheel picker over the given items, opening on the given index.
 */
public class SingleWheelDialog extends OneWheelDialog {

    private OneWheelCallback listener;
    private List<String> datas;
    private int position;

    /**
     * The dialog shows no message, so the two texts after the title are the button texts.
     */
    public static SingleWheelDialog newInstance(List<String> datas, int position, String title, String positiveText,
                                                String negativeText, boolean cancelable, OneWheelCallback listener) {
        SingleWheelDialog dialog = new SingleWheelDialog();
        // The items, start index and callback are kept in fields rather than in the arguments.
        dialog.datas = datas;
        dialog.position = position;
        dialog.listener = listener;
        dialog.setArguments(createArguments(title, null, positiveText, negativeText, cancelable));
        return dialog;
    }

    @Override
    protected void setupWheel(WheelView wheelView) {
        wheelView.setData(datas);
        // The index is passed on as given; it is not checked against the size of datas here.
        wheelView.setDefaultIndex(position);
    }

    @Override
    protected OneWheelCallback getListener() {
        return listener;
    }
}
