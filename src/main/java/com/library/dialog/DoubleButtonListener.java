package com.library.dialog;

import android.view.View;

/**
 * Callbacks of {@link DoubleButtonDialog}: the sure button is positive, the cancel button negative.
 */
public interface DoubleButtonListener {
    /**
     * Both callbacks receive the clicked button's view.
     */
    void onPositiveClick(View view);

    void onNegativeClick(View view);
}
