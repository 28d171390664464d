/*
 * Gives one-call entry points for the library's custom dialogs. Each method builds its dialog
 * through that dialog class's newInstance, passing the given texts, cancelable flag and listener
 * or callback. It then shows the dialog on the supplied FragmentManager under a fixed tag, which
 * is how the FragmentManager can find the dialog later. The double-button dialog and the edit
 * dialog are shown under the same tag.
 */
package com.library.util;

import android.support.v4.app.FragmentManager;

import com.library.dialog.DateSelectDialog;
import com.library.dialog.DoubleButtonDialog;
import com.library.dialog.DoubleButtonListener;
import com.library.dialog.EditDialogListener;
import com.library.dialog.EditDoubleButtonDialog;
import com.library.dialog.OneWheelDialog;
import com.library.dialog.SingleButtonDialog;
import com.library.dialog.SingleButtonListener;
import com.library.dialog.SingleWheelDialog;
import com.library.dialog.ThreeWheelDialog;

import java.util.List;

/**
 * Custom-Dialog Helper .
 */
public class DialogHelper {

    /**
     * 双按钮Dialog
     */
    public static void showDoubleButtonDialog(FragmentManager fragmentManager, String title, String message, String positiveText, String negativeText,
                                              boolean isDialogCancelable, DoubleButtonListener listener) {
        DoubleButtonDialog doubleButtonDialog = DoubleButtonDialog.newInstance(title, message, positiveText, negativeText, isDialogCancelable, listener);
        // show commits a fragment transaction, so the dialog appears only after this method has
        // returned and the transaction has run.
        doubleButtonDialog.show(fragmentManager, "doubleBtnDialog");

    }

    public static void showEditDoubleButtonDialog(FragmentManager fragmentManager, String title, String hint, String positiveText, String negativeText,
                                                  boolean isDialogCancelable, EditDialogListener listener) {
        // Passes the hint where the other dialogs take a message; the result comes back through
        // EditDialogListener.
        EditDoubleButtonDialog editDialog = EditDoubleButtonDialog.newInstance(title, hint, positiveText, negativeText, isDialogCancelable, listener);
        editDialog.show(fragmentManager, "doubleBtnDialog");

    }

    /**
     * 单按钮Dialog
     */
    public static void showSingleButtonDialog(FragmentManager fragmentManager, String title, String message, String btnText,
                                              boolean isDialogCancelable, SingleButtonListener listener) {
        // Takes a single button text; the click is reported through SingleButtonListener.
        SingleButtonDialog singleButtonDialog = SingleButtonDialog.newInstance(title, message,
                btnText, isDialogCancelable, listener);
        singleButtonDialog.show(fragmentManager, "singleBtnDialog");
    }

    /**
     * 日期选择Dialog
     */
    public static void showDateSelectDialog(FragmentManager fragmentManager, String title, String positiveText, String negativeText,
                                            boolean isDialogCancelable, String birthday, ThreeWheelDialog.Listener listener) {
        // birthday is forwarded unchanged to DateSelectDialog; the chosen date comes back through
        // a ThreeWheelDialog.Listener.
        DateSelectDialog dateSelectDialog = DateSelectDialog.newInstance(
                title, positiveText, negativeText, isDialogCancelable, birthday, listener
        );
        dateSelectDialog.show(fragmentManager, "dateSelectDialog");
    }

    /**
     * 单列滚轮选择Dialog
     *
     * @param datas    dialog数据
     * @param position 默认位置
     */
    public static void showSingleWheelDialog(FragmentManager fragmentManager, List<String> datas
            , int position, String title, String positiveText, String negativeText, boolean isDialogCancelable, OneWheelDialog.OneWheelCallback callback) {
        // position is forwarded as the default selection within datas; the choice is reported
        // through a OneWheelDialog.OneWheelCallback.
        SingleWheelDialog singleWheelDialog = SingleWheelDialog.newInstance(datas
                , position, title, positiveText, negativeText, isDialogCancelable, callback);
        singleWheelDialog.show(fragmentManager, "ageSelectDialog");
    }

}
