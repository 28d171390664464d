/*
 * Text-input dialog with two buttons: the message argument becomes the edit field's hint, and
 * confirm hands the typed text to the listener before dismissing. Title and button labels come
 * from the arguments and are applied only when non-empty.
 */
package com.library.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.library.R;
import com.library.app.BaseDialogFragment;

public class EditDoubleButtonDialog extends BaseDialogFragment {


    private EditDialogListener listener;
    /**
     * Kept as a field because the confirm handler reads it after initView returns.
     */
    private EditText editText;

    public static EditDoubleButtonDialog newInstance(String title, String hint, String positiveText,
                                                     String negativeText, boolean cancelable, EditDialogListener listener) {
        EditDoubleButtonDialog doubleButtonDialog = new EditDoubleButtonDialog();
        doubleButtonDialog.listener = listener;
        // The hint is passed in the message slot of createArguments and read back through
        // getMessage.
        doubleButtonDialog.setArguments(createArguments(title, hint, positiveText, negativeText, cancelable));
        return doubleButtonDialog;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_edit_double_btn;
    }

    @Override
    protected void initView(View dialog) {
        TextView title = (TextView) dialog.findViewById(R.id.dialog_two_btn_title);
        View divider = dialog.findViewById(R.id.dialog_two_btn_divider);
        editText = (EditText) dialog.findViewById(R.id.dialog_two_btn_content);
        Button btSure = (Button) dialog.findViewById(R.id.dialog_two_btn_sure);
        Button btCancel = (Button) dialog.findViewById(R.id.dialog_two_btn_cancel);
        String sTitle = getTitle();
        // An empty title hides the title and its divider together.
        if (!TextUtils.isEmpty(sTitle)) {
            title.setText(sTitle);
            title.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        String sContent = getMessage();
        // The message is used as a hint, not as prefilled text, so confirming without typing
        // yields an empty string.
        if (!TextUtils.isEmpty(sContent)) {
            editText.setHint(sContent);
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
                    // Reads the field at click time, so the listener gets whatever is typed then,
                    // including an empty string.
                    listener.onConfirm(v, editText.getText().toString());
                }
                // Dismisses after the callback, whether or not a listener is set.
                dismiss();
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Cancel reports only the view; any typed text is dropped.
                    listener.onCancel(v);
                }
                dismiss();
            }
        });
    }
}
