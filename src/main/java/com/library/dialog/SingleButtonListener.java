package com.library.dialog;

import android.view.View;

/**
 * Callback of {@link SingleButtonDialog}'s only button.
 */
public interface SingleButtonListener {
    /**
     * Gets the clicked button's view.
     */
    void onPositiveButtonClick(View view);
}
