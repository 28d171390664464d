/*
 * Shows a prompt whose upgrade button dismisses the dialog and opens GooglePayActivity with key
 * "intent_key_intercept" and type "6".
 */
package com.welvoto.international.dialog;

import android.view.View;
import android.widget.Button;

import com.welvoto.international.activity.GooglePayActivity;
import com.welvoto.online.International.R;
import com.library.app.BaseDialogFragment;

/**
 * 拦截用户会话提示Dialog
 */
public class InterceptDialog extends BaseDialogFragment {
    private static final String INTENT_KEY_INTERCEPT = "intent_key_intercept";
    /**
     * Sent as text through INTENT_TYPE_INTERCEPT+"", which gives "6".
     */
    private static final int INTENT_TYPE_INTERCEPT = 6;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_intercept;
    }

    @Override
    protected void initView(View rootView) {
        Button upgradeButton = (Button) rootView.findViewById(R.id.dialog_intercept_upgrade);
        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Google支付跳转
                GooglePayActivity.startPayActivity(getActivity(),INTENT_KEY_INTERCEPT,INTENT_TYPE_INTERCEPT+"");
            }
        });
    }
}
