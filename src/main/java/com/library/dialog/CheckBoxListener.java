package com.library.dialog;

import android.view.View;

import java.util.List;

/**
 * Callbacks of {@link CheckBoxDoubleButtonDialog}; confirm gets the ticked items in tick order.
 */
public interface CheckBoxListener {
    void onConfirm(View view, List<String> selectedItems);

    /**
     * Cancel passes only the clicked view; the ticked items are not reported.
     */
    void onCancel(View view);
}
