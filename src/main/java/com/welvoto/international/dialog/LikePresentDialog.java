/*
 * Shows the like_present layout. Its single wired button only dismisses the dialog.
 */
package com.welvoto.international.dialog;

import android.view.View;
import android.widget.Button;

import com.welvoto.online.International.R;
import com.library.app.BaseDialogFragment;

/**
 *  LikePresent Dialog
 */
public class LikePresentDialog extends BaseDialogFragment{
    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_like_present;
    }

    @Override
    protected void initView(View rootView) {
        // This is the only view given a listener; every other view in the layout keeps what the
        // layout itself defines.
        Button likePresentEnterBtn = (Button) rootView.findViewById(R.id.like_present_enter);
        likePresentEnterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
