/*
 * Base for a dialog with three wheel pickers and two buttons. initView looks up the views and lets
 * the subclass fill each wheel. It then asks the subclass once for the listener and keeps it in a
 * field that both click handlers share. The title and button texts come from the fragment
 * arguments through BaseDialogFragment. Confirm reads the three wheels' selected texts at the
 * moment of the click, so any scrolling done before it counts, and both buttons dismiss after
 * notifying.
 */
package com.library.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.library.R;
import com.library.app.BaseDialogFragment;
import com.library.widgets.WheelView;

/**
 * Base for three-wheel pickers (year, month, day); subclasses fill the wheels and supply the
 * listener.
 */
public abstract class ThreeWheelDialog extends BaseDialogFragment {

    /**
     * Set in initView from getListener and read only by the button handlers; null means the
     * buttons just dismiss.
     */
    private Listener listener;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_three_wheel;
    }

    @Override
    protected void initView(View dialog) {
        TextView title = (TextView) dialog.findViewById(R.id.dialog_three_wheel_title);
        View divider = dialog.findViewById(R.id.dialog_three_wheel_divider);
        final WheelView yearWheel = (WheelView) dialog.findViewById(R.id.dialog_three_wheel_year);
        final WheelView monthWheel = (WheelView) dialog.findViewById(R.id.dialog_three_wheel_month);
        final WheelView dayWheel = (WheelView) dialog.findViewById(R.id.dialog_three_wheel_day);
        Button btSure = (Button) dialog.findViewById(R.id.dialog_three_wheel_sure);
        Button btCancel = (Button) dialog.findViewById(R.id.dialog_three_wheel_cancel);
        // Wheels are set up in this order: year, month, day.
        setupYearWheel(yearWheel);
        setupMonthWheel(monthWheel);
        setupDayWheel(dayWheel);
        // Taken once per initView, so the handlers do not see a later change in what getListener
        // returns.
        listener = getListener();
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

        // Empty button texts keep the labels from the layout.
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
                    // Year, month and day are passed in that order, each as the text shown on its
                    // wheel.
                    listener.onConfirm(v, yearWheel.getSelectedText(), monthWheel.getSelectedText(),
                            dayWheel.getSelectedText());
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

    protected abstract void setupYearWheel(WheelView yearWheel);

    protected abstract void setupMonthWheel(WheelView monthWheel);

    protected abstract void setupDayWheel(WheelView dayWheel);

    /**
     * May return null, since both handlers check for it.
     */
    protected abstract Listener getListener();

    /**
     * Confirm gets the three selected wheel texts; cancel gets only the clicked view.
     */
    public interface Listener {
        void onConfirm(View view, String year, String month, String day);

        void onCancel(View view);
    }
}
