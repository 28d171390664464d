/*
 * Gives dialog fragments a shared setup. Callers pack a title, message, button texts and a
 * cancelable flag into a Bundle with createArguments and set it as the fragment's arguments.
 * onCreate then copies that Bundle into dialogArgs and applies the cancelable flag. onCreateView
 * inflates the subclass layout from getLayoutRes and passes the root to initView, where the
 * subclass reads its texts through the protected getters. The getters rely on onCreate having run;
 * before that, dialogArgs is null, so they return null, and cancelability returns true.
 */
package com.library.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base class for all DialogFragment.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Arguments captured in onCreate; null before then, or when the fragment was created without
     * arguments.
     */
    private Bundle dialogArgs;

    /**
     * Builds the arguments bundle read by this DialogFragment.
     */
    public static Bundle createArguments(String title, String message, String positiveText, String negativeText,
                                         boolean isCancelable) {
        // The keys written here must match the keys the getters read; if a key differs, its getter
        // quietly returns null.
        Bundle bundle = new Bundle();
        bundle.putString("dialog_title", title);
        bundle.putString("dialog_message", message);
        bundle.putString("dialog_positive", positiveText);
        bundle.putString("dialog_negative", negativeText);
        bundle.putBoolean("dialog_cancelable", isCancelable);
        return bundle;
    }

    /**
     * @return the layout that the DialogFragment view uses as its content.
     */
    protected abstract int getLayoutRes();

    /**
     * Initialization of the DialogFragment's view here.
     *
     * @param view the root {@link #getLayoutRes()} view for this DialogFragment
     */
    protected abstract void initView(View view);

    public Bundle getDialogArguments() {
        return dialogArgs;
    }

    protected String getTitle() {
        return dialogArgs == null ? null : dialogArgs.getString("dialog_title");
    }

    protected String getMessage() {
        return dialogArgs == null ? null : dialogArgs.getString("dialog_message");
    }

    protected String getPositiveText() {
        return dialogArgs == null ? null : dialogArgs.getString("dialog_positive");
    }

    protected String getNegativeText() {
        return dialogArgs == null ? null : dialogArgs.getString("dialog_negative");
    }

    protected boolean isDialogCancelable() {
        // Defaults to true both when there are no arguments and when the bundle lacks the flag, so
        // a dialog is cancelable unless told otherwise.
        return dialogArgs != null ? dialogArgs.getBoolean("dialog_cancelable", true) : true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the platform title bar; a theme of 0 keeps the default dialog
        // theme.
        setStyle(STYLE_NO_TITLE, 0);
        dialogArgs = getArguments();
        // Must come after the assignment above, because isDialogCancelable reads dialogArgs.
        setCancelable(isDialogCancelable());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = getActivity().getLayoutInflater().inflate(getLayoutRes(), container, false);
        initView(view);
        return view;
    }
}
