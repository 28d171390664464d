/*
 * Shows a one-button message dialog built on BaseDialogFragment. newInstance keeps the listener in
 * a field and packs the title, message, button text and cancelable flag into the fragment
 * arguments. initView reads them back through getTitle, getMessage and getPositiveText and binds
 * them to the inflated layout. A click on the button calls the listener first and dismisses
 * afterwards.
 */
package com.library.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.library.R;
import com.library.app.BaseDialogFragment;

/**
 * Title, message and one button; the button notifies the listener, if any, and then dismisses.
 */
public class SingleButtonDialog extends BaseDialogFragment {

    private SingleButtonListener listener;

    public static SingleButtonDialog newInstance(String title, String message, String btnText,
                                                 boolean cancelable, SingleButtonListener listener) {
        SingleButtonDialog singleButtonDialog = new SingleButtonDialog();
        singleButtonDialog.listener = listener;
        // The fourth argument is the negative text, passed as null because the layout has only one
        // button.
        singleButtonDialog.setArguments(createArguments(title, message, btnText, null, cancelable));
        return singleButtonDialog;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_single_btn;
    }

    @Override
    protected void initView(View dialog) {
        TextView title = (TextView) dialog.findViewById(R.id.dialog_one_btn_title);
        View divider = dialog.findViewById(R.id.dialog_one_btn_divider);
        TextView content = (TextView) dialog.findViewById(R.id.dialog_one_btn_content);
        Button btSure = (Button) dialog.findViewById(R.id.dialog_one_btn_sure);
        String sTitle = getTitle();
        // An empty or null title hides both the title and its divider, so no stray line is left
        // above the message.
        if (!TextUtils.isEmpty(sTitle)) {
            title.setText(sTitle);
            title.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        String sContent = getMessage();
        if (!TextUtils.isEmpty(sContent)) {
            content.setText(sContent);
            content.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.GONE);
        }
        // An empty button text keeps the label given in the layout.
        String sButtonText = getPositiveText();
        if (!TextUtils.isEmpty(sButtonText)) {
            btSure.setText(sButtonText);
        }
        btSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is optional; without one the button only dismisses.
                if (listener != null) {
                    listener.onPositiveButtonClick(v);
                }
                dismiss();
            }
        });
    }
}
