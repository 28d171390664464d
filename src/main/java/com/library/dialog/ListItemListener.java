package com.library.dialog;

import android.view.View;

/**
 * Callbacks of {@link ListDialog} and {@link ListDoubleButtonDialog}: the two buttons and a row tap.
 */
public interface ListItemListener {
    void onConfirm(View view);

    void onCancel(View view);

    /**
     * item is the text of the tapped row.
     */
    void onItemClick(View view, String item);
}
