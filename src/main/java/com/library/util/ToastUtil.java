/*
 * Shows toasts through one shared Toast instance, so a new message replaces the text of the toast
 * already showing instead of queuing another. Empty messages are ignored.
 */
package com.library.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast工具类，避免重复弹出多个Toast
 */
public class ToastUtil {
    private static Toast toast;
    
    /**
     * 弹出默认短时间Toast提示
     * @param msg Toast提示信息
     */
    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }
    
    /**
     * 弹出Toast提示
     * @param msg Toast提示信息
     * @param duration 弹出Toast的显示时长
     */
    public static void show(Context context, String msg, int duration) {
        if (!TextUtils.isEmpty(msg)) {
            // The first call fixes the context and duration; later calls only change the text, so
            // a different duration passed later has no effect.
            if (toast == null) {
                toast = Toast.makeText(context, msg, duration);
            } else {
                toast.setText(msg);
            }
            toast.show();
        }
    }
}
