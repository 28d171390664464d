/*
 * Base class for single-wheel picker dialogs. initView first lets the subclass fill the wheel
 * through setupWheel, then fetches the callback through getListener. Both buttons report to that
 * callback before dismissing, and confirm passes the wheel's selected text at click time.
 */
package com.library.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.library.R;
import com.library.app.BaseDialogFragment;
import com.library.widgets.WheelView;

public abstract class OneWheelDialog extends BaseDialogFragment {

    /**
     * Copied from getListener during initView. A subclass's own field must be set before the view
     * is built, or this stays null.
     */
    private OneWheelCallback listener;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_one_wheel;
    }

    @Override
    protected void initView(View dialog) {
        TextView title = (TextView) dialog.findViewById(R.id.dialog_one_wheel_title);
        View divider = dialog.findViewById(R.id.dialog_one_wheel_divider);
        final WheelView wheelView = (WheelView) dialog.findViewById(R.id.dialog_one_wheelview);
        Button btSure = (Button) dialog.findViewById(R.id.dialog_one_wheel_sure);
        Button btCancel = (Button) dialog.findViewById(R.id.dialog_one_wheel_cancel);
        // Subclasses fill the wheel here, before the buttons are wired.
        setupWheel(wheelView);
        listener = getListener();
        String sTitle = getTitle();
        if (!TextUtils.isEmpty(sTitle)) {
            title.setText(sTitle);
            title.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        String sPositiveButtonText = getPositiveText();
        if (!TextUtils.isEmpty(sPositiveButtonText)) {
            btSure.setText(sPositiveButtonText);
        }
        String sNegativeButtonText = getNegativeText();
        if (!TextUtils.isEmpty(sNegativeButtonText)) {
            btCancel.setText(sNegativeButtonText);
        }
        btSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the selection when the button is pressed, not when the view is built.
                    listener.onConfirm(v, wheelView.getSelectedText());
                }
                dismiss();
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(v);
                }
                dismiss();
            }
        });
    }

    /**
     * Called once per initView with the inflated wheel; the age dialog, for example, sets its data
     * and default index here.
     */
    protected abstract void setupWheel(WheelView wheelView);
    
    /**
     * Must return the callback to notify; null is allowed and makes both buttons just dismiss.
     */
    protected abstract OneWheelCallback getListener();

    public interface OneWheelCallback {
        void onConfirm(View view, String selectedText);
        void onCancel(View view);
    }
}
