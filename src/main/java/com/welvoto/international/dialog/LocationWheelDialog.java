/*
 * A one-wheel picker filled with the current states. It preselects the state stored in UserPrefs,
 * and the choice is reported to the callback passed to newInstance, which is held in a field.
 */
package com.welvoto.international.dialog;

import android.os.Bundle;
import android.text.TextUtils;

import com.welvoto.international.api.CommonUtils;
import com.welvoto.international.prefs.UserPrefs;
import com.library.dialog.OneWheelDialog;
import com.library.util.CommonUtil;
import com.library.widgets.WheelView;

import java.util.List;

/**
 * 选择所在州的滚轮Dialog
 */
public class LocationWheelDialog extends OneWheelDialog {
    private OneWheelCallback listener;

    public static LocationWheelDialog newInstance(String title, OneWheelCallback listener) {
        LocationWheelDialog dialog = new LocationWheelDialog();
        dialog.listener = listener;
        Bundle args = createArguments(title, null, null, null,true);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void setupWheel(WheelView wheel) {
        List<String> data = CommonUtils.getCurrentStates();
        // A null or empty list leaves the wheel without data and without a default index.
        if (!CommonUtil.isEmpty(data)) {
            wheel.setData(data);
            String currentState = UserPrefs.getProvinceName();
            if(!TextUtils.isEmpty(currentState)){
                // indexOf returns -1 when the stored province is not in the list, and that -1 is
                // passed to setDefaultIndex as it is. When nothing is stored, setDefaultIndex is
                // never called.
                int index = data.indexOf(currentState);
                wheel.setDefaultIndex(index);
            }
        }
    }

    @Override
    protected OneWheelCallback getListener() {
        return listener;
    }

}
