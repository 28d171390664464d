/*
 * Confirmation dialog with a title, a message and two buttons. newInstance packs the texts into
 * the fragment arguments and keeps the listener in a field. initView reads the texts back, hides
 * empty parts, and wires each button to call its listener method and then dismiss.
 */
package com.library.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.library.R;
import com.library.app.BaseDialogFragment;

public class DoubleButtonDialog extends BaseDialogFragment{

    /**
     * Held only in this field, not in the arguments, so an instance the system recreates through
     * the no-arg constructor has a null listener; the click handlers check for that.
     */
    private DoubleButtonListener listener;

    public static DoubleButtonDialog newInstance(String title, String content, String positiveText,
                                                 String negativeText, boolean cancelable, DoubleButtonListener listener) {
        DoubleButtonDialog doubleButtonDialog = new DoubleButtonDialog();
        doubleButtonDialog.listener = listener;
        doubleButtonDialog.setArguments(createArguments(title, content, positiveText, negativeText, cancelable));
        return doubleButtonDialog;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_double_btn;
    }

    @Override
    protected void initView(View dialog) {
        TextView title = (TextView) dialog.findViewById(R.id.dialog_two_btn_title);
        View divider = dialog.findViewById(R.id.dialog_two_btn_divider);
        TextView content = (TextView) dialog.findViewById(R.id.dialog_two_btn_content);
        Button btSure = (Button) dialog.findViewById(R.id.dialog_two_btn_sure);
        Button btCancel = (Button) dialog.findViewById(R.id.dialog_two_btn_cancel);
        String sTitle = getTitle();
        // An empty title hides both the title and its divider, so no bare line is left at the top.
        if (!TextUtils.isEmpty(sTitle)) {
            title.setText(sTitle);
            title.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        String sContent = getMessage();
        // The message is shown only when non-empty; otherwise the content view is set to GONE and
        // takes no space.
        if (!TextUtils.isEmpty(sContent)) {
            content.setText(sContent);
            content.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.GONE);
        }
        String sPositiveButtonText = getPositiveText();
        // Button labels are replaced only when given, keeping the layout's own text otherwise.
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
                    // Only the clicked view is reported; the dialog passes no other data.
                    listener.onPositiveClick(v);
                }
                // Dismisses after the callback, even when no listener is set.
                dismiss();
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNegativeClick(v);
                }
                dismiss();
            }
        });
    }
}
