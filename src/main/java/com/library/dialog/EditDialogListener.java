package com.library.dialog;

import android.view.View;

/**
 * Callbacks of {@link EditDoubleButtonDialog}; confirm gets the typed text, possibly empty.
 */
public interface EditDialogListener {
    void onConfirm(View view, String text);

    /**
     * Cancel passes only the clicked view; the typed text is not reported.
     */
    void onCancel(View view);
}
